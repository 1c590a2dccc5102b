/*
 * Checks an encoded value's argument against its maximum: when valueArg exceeds maxValueArg, it
 * builds a message naming the range 0..max, or just 0 when the maximum is 0, and passes it to
 * a_2.failArgumentFormatted.
 */
package app.clash.support;

import androidx.lifecycle.a_2;

public abstract class EncodedValueChecker {

	public static void checkEncodedValueArg(int valueArg, int maxValueArg) {

		String errorMessage = "Invalid value_arg value %d for an encoded_value.";

		boolean hasMaxValue = maxValueArg != 0;

		if (valueArg > maxValueArg) {
			if (hasMaxValue) {
				errorMessage += " Expecting 0..%d, inclusive";
				a_2.failArgumentFormatted(errorMessage, new Object[]{valueArg, maxValueArg});
			} else {
				errorMessage += " Expecting 0";
				a_2.failArgumentFormatted(errorMessage, new Object[]{valueArg});
			}
		}
	}
}
