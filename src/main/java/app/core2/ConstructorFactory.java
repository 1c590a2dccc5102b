/*
 * Builds objects for several callers through one class whose integer kind, fixed at construction,
 * selects behaviour. createComponent and toString branch on kind. createInstanceCreator resolves a
 * Gson-style type token to an object factory, trying enum collections, a no-arg constructor,
 * default collection and map implementations, and finally a reflective fallback. The class also
 * deletes text around a collapsed cursor when glyph spans are involved, turns profile-installer
 * result codes into log lines, and looks up message digests. Apart from kind, the methods share no
 * state.
 */
package app.core2;

import com.google.gson.ReflectionAccessFilter.FilterResult;
import app.access.AccessibilityHolder;
import app.adapter.DelegatingAdapter;
import app.binding.BindingTarget;
import app.binding.ResourceBinder;
import app.camera.CameraController;
import app.clash.support.CallbackDispatcher;
import app.clash.support.ReflectionSupport;
import app.components.ComponentFactory;
import app.composite.CompositeService;
import app.composite.CompositeSource;
import app.concurrent.ScheduledRunner;
import app.concurrent.SequentialRunner;
import app.core.ResourceHolder;
import app.crypto.EngineProvider;
import app.emoji.GlyphSpan;
import android.view.inputmethod.InputConnection;
import app.introspect.ReflectionUtils;
import app.platform.CameraCharacteristicsWrapper;
import app.profile.InstallerDiagnostics;
import app.providers.LazyComponent;
import app.reflect.AccessChecker;
import app.reflect.EnumCollectionFactory;
import app.reflect.FailingInstanceCreator;
import app.reflect.InstanceCreatorHook;
import com.google.gson.internal.LinkedTreeMap;
import app.reflect.MultiCallback;
import app.reflect.ObjectFactory;
import app.reflect.TypeSupport;
import app.registry.ComponentProducer;
import app.registry.DependencyContainer;
import app.services.DefaultService;
import app.services.ServiceSettings;
import app.services.ServiceStore;
import com.google.gson.reflect.TypeToken;

import android.hardware.camera2.CameraCharacteristics;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConstructorFactory implements ComponentProducer, InstallerDiagnostics, ResourceBinder, EngineProvider {
    public static ConstructorFactory sInstance;
    /**
     * Chosen by the constructor and never changed; 6 and 7 select specific products in
     * createComponent, 3 changes toString, and any other value takes the default branches.
     */
    public final int kind;

    /**
     * Sets kind to 5, so createComponent on such an instance falls through to building a
     * CompositeService from the container.
     */
    public ConstructorFactory(CameraController cameraController, CameraCharacteristicsWrapper characteristics, DelegatingAdapter delegatingAdapter, SequentialRunner sequentialRunner, ScheduledRunner scheduledRunner) {
        this.kind = 5;
        Integer hardwareLevel = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel != null) {
            hardwareLevel.intValue();
        }
        delegatingAdapter.containsType(UseTorchAsFlashQuirk.class);
        // The characteristics wrapper is passed on with selector 10 to the shared dispatcher.
        CallbackDispatcher.dispatch(new MultiCallback(characteristics, 10));
    }

    /**
     * Returns null for a concrete class, so callers can treat a non-null result as "cannot be
     * instantiated directly".
     */
    public static String instantiationErrorMessage(Class cls) {
        String message;
        int modifiers = cls.getModifiers();
        // The interface check must come first because an interface's modifiers also carry the
        // abstract bit; reversed, interfaces would get the abstract-class message.
        if (Modifier.isInterface(modifiers)) {
            message = "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(cls.getName());
        } else {
            if (!Modifier.isAbstract(modifiers)) {
                return null;
            }
            message = "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return message;
    }

    /**
     * Deletes only when the cursor is collapsed and the widened range touches at least one
     * GlyphSpan; every other case returns false and leaves the text unchanged, so the caller can
     * fall back to its normal deletion.
     */
    public static boolean deleteSurroundingText(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int length;
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Selection returns -1 when the text has no selection, so there is no cursor to delete
        // around.
        if (selectionStart == -1 || selectionEnd == -1) {
            return false;
        }
        // A real selection (start different from end) is never handled here and drops straight to
        // the final false.
        if (selectionStart == selectionEnd) {
            if (inCodePoints) {
                // Example: "ab" plus a two-char emoji at 2..3, cursor at 4, beforeLength 1: index
                // 3 is a low surrogate (set waiting), index 2 is a high surrogate (count reaches
                // 0), so the start becomes 2 and the whole pair is counted as one code point.
                int beforeCount = Math.max(beforeLength, 0);
                int textLength = editable.length();
                // Walk back by code points; -1 marks a broken surrogate pair or an invalid start.
                scanBackward:
                {
                    if (selectionStart >= 0 && textLength >= selectionStart && beforeCount >= 0) {
                        boolean waitingForHighSurrogate = false;
                        while (true) {
                            if (beforeCount == 0) {
                                break scanBackward;
                            }
                            selectionStart--;
                            if (selectionStart < 0) {
                                // Reaching the text start while a low surrogate still lacks its
                                // partner falls out of the loop to the -1 result.
                                if (waitingForHighSurrogate) {
                                    break;
                                }
                                // Asking for more code points than exist clamps the start to 0
                                // instead of failing.
                                selectionStart = 0;
                                break scanBackward;
                            }
                            char previousChar = editable.charAt(selectionStart);
                            if (waitingForHighSurrogate) {
                                if (!Character.isHighSurrogate(previousChar)) {
                                    break;
                                }
                                beforeCount--;
                                waitingForHighSurrogate = false;
                            } else if (!Character.isSurrogate(previousChar)) {
                                beforeCount--;
                            } else if (Character.isHighSurrogate(previousChar)) {
                                // A high surrogate met before its low half means the pair is
                                // broken from this side, so the scan aborts with -1.
                                break;
                            } else {
                                waitingForHighSurrogate = true;
                            }
                        }
                    }
                    selectionStart = -1;
                }
                int afterCount = Math.max(afterLength, 0);
                length = editable.length();
                // Walk forward by code points; -1 marks a broken surrogate pair or an invalid end.
                scanForward:
                {
                    if (selectionEnd >= 0 && length >= selectionEnd && afterCount >= 0) {
                        boolean waitingForLowSurrogate = false;
                        while (true) {
                            // The end is recorded in length so that later code can use length as
                            // the exclusive end of the range.
                            if (afterCount == 0) {
                                length = selectionEnd;
                                break scanForward;
                            }
                            if (selectionEnd >= length) {
                                if (waitingForLowSurrogate) {
                                    break;
                                }
                                // Running off the end with no half-read pair keeps length equal to
                                // the text length, which clamps the request like the backward scan
                                // does.
                                break scanForward;
                            }
                            char nextChar = editable.charAt(selectionEnd);
                            if (waitingForLowSurrogate) {
                                if (!Character.isLowSurrogate(nextChar)) {
                                    break;
                                }
                                afterCount--;
                                selectionEnd++;
                                waitingForLowSurrogate = false;
                            } else if (!Character.isSurrogate(nextChar)) {
                                afterCount--;
                                selectionEnd++;
                            } else if (Character.isLowSurrogate(nextChar)) {
                                break;
                            } else {
                                selectionEnd++;
                                waitingForLowSurrogate = true;
                            }
                        }
                    }
                    length = -1;
                }
                // Either scan hitting a malformed surrogate pair cancels the whole deletion.
                if (selectionStart == -1 || length == -1) {
                    return false;
                }
            } else {
                // In UTF-16 units the range is just clamped to the buffer; example: cursor 4,
                // beforeLength 10 gives start max(-6, 0) = 0.
                selectionStart = Math.max(selectionStart - beforeLength, 0);
                length = Math.min(selectionEnd + afterLength, editable.length());
            }
            // Only spans overlapping the computed range matter; without any, the method leaves
            // deletion to the caller by returning false.
            GlyphSpan[] spans = editable.getSpans(selectionStart, length, GlyphSpan.class);
            if (spans != null && spans.length > 0) {
                for (GlyphSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    // The range grows to cover each overlapping span completely, so a glyph is
                    // never cut in half; example: range 3..4 and a span 2..4 widen to 2..4.
                    selectionStart = Math.min(spanStart, selectionStart);
                    length = Math.max(spanEnd, length);
                }
                // Clamped again because span bounds may reach past the range and must stay within
                // the buffer before delete.
                int deleteStart = Math.max(selectionStart, 0);
                int deleteEnd = Math.min(length, editable.length());
                // Wrapping the delete in a batch edit lets the connection report the change as one
                // edit.
                connection.beginBatchEdit();
                editable.delete(deleteStart, deleteEnd);
                connection.endBatchEdit();
                return true;
            }
        }
        return false;
    }

    @Override
    public Object createComponent(DependencyContainer container) {
        int currentKind = this.kind;
        // Kind 6 and 7 give fixed products; all other kinds, including 5 from the camera
        // constructor, resolve three dependencies and build a CompositeService.
        if (currentKind == 6) {
            return new DefaultService();
        }
        if (currentKind == 7) {
            return new LazyComponent(container.resolveProvider(ComponentFactory.class));
        }
        return new CompositeService((CompositeSource) container.resolve(CompositeSource.class), (ServiceSettings) container.resolve(ServiceSettings.class), (ServiceStore) container.resolve(ServiceStore.class));
    }

    @Override
    public void configure(ResourceHolder resourceHolder, BindingTarget target) {
    }

    /**
     * Tries strategies in a fixed order and returns the first that applies: enum collections, an
     * accessible no-arg constructor, a default collection or map, then failure creators, and last
     * a creator built from the raw type alone. Failures are returned as FailingInstanceCreator
     * objects rather than thrown here.
     */
    public ObjectFactory createInstanceCreator(TypeToken typeDescriptor, boolean allowUnsafe) {
        Type type = typeDescriptor.getType();
        Class rawType = typeDescriptor.getRawType();
        // No instance creators are registered.
        Map emptyMap = Collections.EMPTY_MAP;
        if (emptyMap.get(type) != null) {
            InstanceCreatorHook.onCreatorFound();
            return null;
        }
        if (emptyMap.get(rawType) != null) {
            InstanceCreatorHook.onCreatorFound();
            return null;
        }
        // EnumSet subtypes and exactly EnumMap need the element or key enum type from the full
        // generic type, so they get a dedicated factory before constructor lookup.
        ObjectFactory enumCollectionFactory = EnumSet.class.isAssignableFrom(rawType) ? new EnumCollectionFactory(type, 1) : rawType == EnumMap.class ? new EnumCollectionFactory(type, 0) : null;
        if (enumCollectionFactory != null) {
            return enumCollectionFactory;
        }
        List list = Collections.EMPTY_LIST;
        FilterResult filterResult = TypeSupport.currentFilterResult();
        ObjectFactory creator = null;
        // Abstract types and interfaces skip constructor lookup; a class with no no-arg
        // constructor leaves creator null and moves on to the later strategies.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor declaredConstructor = null;
            try {
                declaredConstructor = rawType.getDeclaredConstructor(new Class[0]);
            } catch (NoSuchMethodException unused) {
            }
            if (declaredConstructor != null) {
                FilterResult allowResult = FilterResult.ALLOW;
                // When the filter is not ALLOW, the constructor is refused if it is not already
                // accessible, or if the filter is BLOCK_ALL and the constructor is not public.
                if (filterResult != allowResult && (!AccessChecker.DEFAULT.canAccess(null, declaredConstructor) || (filterResult == FilterResult.BLOCK_ALL && !Modifier.isPublic(declaredConstructor.getModifiers())))) {
                    creator = new FailingInstanceCreator("Unable to invoke no-args constructor of " + rawType + "; constructor is not accessible and ReflectionAccessFilter does not permit making it accessible. Register an InstanceCreator or a TypeAdapter for this type, change the visibility of the constructor or adjust the access filter.", 0);
                } else {
                    String accessError = null;
                    // setAccessible is tried only under ALLOW; under a weaker filter that still
                    // passed the check above, the constructor is used as it is.
                    if (filterResult == allowResult) {
                        ReflectionSupport support = ReflectionUtils.support;
                        try {
                            declaredConstructor.setAccessible(true);
                        } catch (Exception e) {
                            // The exception message and a troubleshooting suffix are kept, so the
                            // deferred failure explains why access could not be granted.
                            accessError = "Failed making constructor '" + ReflectionUtils.describe(declaredConstructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage() + ReflectionUtils.troubleshootingSuffix(e);
                        }
                    }
                    if (accessError != null) {
                        creator = new FailingInstanceCreator(accessError, 1);
                    } else {
                        creator = new MultiCallback(declaredConstructor, 0);
                    }
                }
            }
        }
        if (creator != null) {
            return creator;
        }
        // isAssignableFrom is tested in the reverse direction: the requested type must be a
        // supertype of the default. Example: List or Collection matches the first branch, Set the
        // second, SortedSet the third and Queue the fourth; concrete classes with a no-arg
        // constructor were already handled above.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList.class)) {
                creator = new androidx.lifecycle.a_2(26);
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                creator = new androidx.lifecycle.a_2(27);
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
                creator = new androidx.lifecycle.a_2(28);
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                creator = new androidx.lifecycle.a_2(29);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // The string-keyed map is only used when the key type is String or unknown.
            boolean stringKeyed = false;
            if (rawType.isAssignableFrom(LinkedTreeMap.class)) {
                stringKeyed = true;
                // A raw Map keeps stringKeyed true. Example: Map<String, Integer> keeps it,
                // Map<Integer, X> clears it and falls to the LinkedHashMap branch.
                if (type instanceof ParameterizedType) {
                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    if (actualTypeArguments.length == 0 || TypeSupport.rawTypeOf(actualTypeArguments[0]) != String.class) {
                        stringKeyed = false;
                    }
                }
            }
            if (stringKeyed) {
                creator = new androidx.lifecycle.a_2(21);
            } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                creator = new androidx.lifecycle.a_2(22);
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
                creator = new androidx.lifecycle.a_2(23);
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                creator = new androidx.lifecycle.a_2(24);
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                creator = new androidx.lifecycle.a_2(25);
            }
        }
        if (creator != null) {
            return creator;
        }
        // By this point no strategy applied, so interfaces and abstract classes get their specific
        // message before the generic failures.
        String instantiationErrorMessage = instantiationErrorMessage(rawType);
        if (instantiationErrorMessage != null) {
            return new FailingInstanceCreator(instantiationErrorMessage, 2);
        }
        // The last creator works without any constructor, so it must be requested explicitly and
        // also permitted by the access filter.
        if (!allowUnsafe) {
            return new FailingInstanceCreator("Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.", 3);
        }
        if (filterResult != FilterResult.ALLOW) {
            return new FailingInstanceCreator("Unable to create instance of " + rawType + "; ReflectionAccessFilter does not permit using reflection or Unsafe. Register an InstanceCreator or a TypeAdapter for this type or adjust the access filter to allow using reflection.", 4);
        }
        return new MultiCallback(rawType, 1);
    }

    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps installer result codes to names; unlisted codes such as 9 produce an empty message.
     */
    @Override
    public void logResultCode(int code, Object extra) {
        String message;
        if (code == 1) {
            message = "RESULT_INSTALL_SUCCESS";
        } else if (code == 2) {
            message = "RESULT_ALREADY_INSTALLED";
        } else if (code == 3) {
            message = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (code == 4) {
            message = "RESULT_NOT_WRITABLE";
        } else if (code == 5) {
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (code == 6) {
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (code == 7) {
            message = "RESULT_IO_EXCEPTION";
        } else if (code == 8) {
            message = "RESULT_PARSE_EXCEPTION";
        } else if (code == 10) {
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (code == 11) {
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        } else {
            message = "";
        }
        // Codes 6 to 8 are failures logged at error level with extra as the cause, so extra must
        // then be a Throwable or null; every other code is logged at debug level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) extra);
        }
    }

    @Override
    public Object getMessageDigest(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider asks the platform's registered providers for the algorithm; otherwise
        // only the given provider is asked. Either way an unknown algorithm raises
        // NoSuchAlgorithmException.
        if (provider == null) {
            return MessageDigest.getInstance(algorithm);
        }
        return MessageDigest.getInstance(algorithm, provider);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                // Kind 3 renders as an empty map; all other kinds use Object's default form.
                return Collections.EMPTY_MAP.toString();
            default:
                return super.toString();
        }
    }

    public ConstructorFactory(Object obj, int kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind at 11, which takes the default branches of createComponent and toString.
     */
    public ConstructorFactory(AccessibilityHolder accessibilityHolder) {
        this.kind = 11;
        new CopyOnWriteArrayList();
    }

    /**
     * The kind value is taken as given, with no range check.
     */
    public ConstructorFactory(int kind) {
        this.kind = kind;
    }
}
