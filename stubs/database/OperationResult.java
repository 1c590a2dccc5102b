// Stand-in for sqflite's OperationResult: receives the result of one batch operation, or its error.
package database;

public interface OperationResult {
    void success(Object result);

    void error(Object details, String message);
}
