/*
 * Routes calls for many unrelated interfaces through one class: each instance stores a fixed
 * `kind` and an untyped `delegate`, and every interface method casts `delegate` to the type its
 * role needs. The constructor chosen therefore fixes which methods can be called. Calling a method
 * for another role fails with a ClassCastException or a NullPointerException. Methods that serve
 * several roles (onSuccess, get, onMethodCall, onError) switch on `kind` at call time. Some
 * constructors also register a method-call handler on a named message channel while they run, and
 * may leave `delegate` null.
 */
package app.platform;

import app.access.AccessibilityHolder;

import app.adapter.AdapterConfig;
import app.adapter.CameraInfoAdapter;
import app.adapter.ReadableConfig;
import app.adapter.DelegatingAdapter;
import app.adapter.ValueHolder;

import app.barcode.Address;
import app.barcode.DriverLicense;
import app.barcode.Email;
import app.barcode.GeoPoint;
import app.barcode.Phone;

import app.callbacks.ResizeCallback;

import app.capture.FeatureSet;
import app.capture.UseCaseType;

import app.channel.SystemChromeHandler;

import app.checks.CameraConfigException;
import app.checks.UseCaseChecks;

import app.clash.support.AddressData;
import app.clash.support.BarcodeData;
import app.clash.support.CalendarEventData;
import app.clash.support.ContactData;
import app.clash.support.DateTimeData;
import app.clash.support.DriverLicenseData;
import app.clash.support.EmailData;
import app.clash.support.GeoPointData;
import app.clash.support.Logger;
import app.clash.support.PersonNameData;
import app.clash.support.SmsData;
import app.clash.support.StatusResponse;
import app.clash.support.UrlData;
import app.clash.support.WifiData;

import app.clock.WallClock;

import kotlin.collections.MapsKt;

import app.compat.CompatWrapper;

import app.components.ComponentFactory;

import app.concurrent.DeferredAction;

import app.core.ResourceHolder;

import app.crypto.EngineFactory;
import app.crypto.InstanceSource;

import app.engine.EngineExecutor;
import app.engine.EngineMessenger;

import app.entries.LabeledText;

import app.errors.Branches;

import app.factory.InstanceFactory;

import app.feature.Feature;

import app.futures.EventListener;

import app.imaging.DecodeRequest;
import app.imaging.HeaderDecodedListener;

import app.messaging.CallHandler;
import app.messaging.CallResult;
import app.messaging.MessageHandler;
import app.messaging.Messenger;
import app.messaging.MethodCodec;
import app.messaging.QueueOptions;
import app.messaging.Reply;

import app.profile.DiagnosticsCallback;

import app.provider.InstanceProvider;

import app.quirks.QuirkRegistry;

import app.request.FeatureGroupRequest;

import app.resolution.FeatureConflict;
import app.resolution.FeatureResolution;
import app.resolution.ResolvedFeatures;
import app.resolution.UnresolvedFeatures;

import app.scanner.BarcodeSource;

import app.secure.StorageHelper;

import app.storage.EventDatabaseHelper;
import app.storage.EventStore;
import app.storage.RowMappers;

import app.sync.CriticalSection;

import app.tasks.CancelListener;
import app.tasks.FailureListener;
import app.tasks.ResultTask;
import app.tasks.SuccessListener;

import app.textprocessing.TextProcessor;

import app.time.UptimeClock;

import app.transport.TransportContext;

import app.types.FeatureType;

import app.ui.SystemUiConfig;
import app.ui.SystemUiStyle;

import app.usecase.CloseableResource;
import app.usecase.PreviewUseCase;
import app.usecase.SharedCounter;
import app.usecase.UseCase;

import app.validation.FeatureGroupValidator;

import app.values.TaggedValue;

import app.viewrequests.CreationRequest;

import app.views.CompositionMode;
import app.views.PlatformViewsHandler;
import app.views.ResizeRequest;
import app.views.TouchEvent;

import app.wifi.WifiEntry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.lifecycle.StateSettlingTracker;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.crypto.NoSuchPaddingException;

/**
 * Instances share no state with each other; all per-instance state is `kind` plus `delegate`, and
 * the methods read `delegate` afresh on each call.
 */
public class PlatformChannelHandler
implements InstanceFactory,
Messenger,
ReadableConfig,
EventListener,
CriticalSection,
EngineFactory,
SuccessListener,
FailureListener,
CancelListener,
BarcodeSource,
DiagnosticsCallback,
CallHandler {
    /**
     * Set once by every constructor and read by the kind-switching methods. Values not matched by
     * a case in those methods take their default branch, so a new kind inherits the default
     * behaviour unless a case is added.
     */
    public final int kind;
    /**
     * Its runtime type depends on the constructor and kind. Examples: a CountDownLatch for kind
     * 18, a PlatformBridge for kinds 17 and 26/27, BarcodeData for the barcode getters, an
     * EngineMessenger for the messaging methods. It is public and non-final, so replacing it must
     * keep the type the current role expects.
     */
    public Object delegate;

    /**
     * Builds the default delegate for a bare kind. Only kinds 18, 17, 9 and 6 have their own
     * cases, and every other value ends in the SmallDisplaySizeQuirk lookup. For example, kind 5
     * gets that quirk and kind 6 gets ExtraSupportedSurfaceCombinationsQuirk.
     */
    public PlatformChannelHandler(int kind) {
        this.kind = kind;
        // Java picks a case label wherever it appears, so the leading `default` runs only for
        // unmatched kinds; its `break` then reaches the assignment after the switch.
        switch (kind) {
            default: {
                break;
            }
            case 18: {
                // A count of one means the first countDown from onSuccess, onFailure or onCanceled
                // releases every waiter, and any later calls have no further effect.
                this.delegate = new CountDownLatch(1);
                return;
            }
            case 17: {
                this.delegate = new PlatformBridge(16);
                return;
            }
            case 9: {
                // Kind 9 leaves `delegate` null, so any method here that casts and dereferences it
                // throws NullPointerException for this instance.
                return;
            }
            case 6: {
                this.delegate = (ExtraSupportedSurfaceCombinationsQuirk) QuirkRegistry.instance.findByExactType(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
            }
        }
        // Reached only through the `default` branch; the cases above all return before this line.
        this.delegate = (SmallDisplaySizeQuirk) QuirkRegistry.instance.findByExactType(SmallDisplaySizeQuirk.class);
    }

    /**
     * The caller must supply a delegate whose type matches what the methods used with this kind
     * cast it to; nothing here checks the pairing.
     */
    public PlatformChannelHandler(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Leaves `delegate` null. The method-call handler installed on the channel is a PlatformBridge
     * that holds this instance, and the helper built here is not kept in any field.
     */
    public PlatformChannelHandler(EngineExecutor executor) {
        this.kind = 28;
        PlatformBridge platformBridge = new PlatformBridge(this, 28);
        // Registration is a side effect of construction, so each new instance installs another
        // handler on the same channel name.
        new StorageHelper(executor, "flutter/platform_views_2", MethodCodec.INSTANCE, null, 3, false).setMethodCallHandler(platformBridge);
    }

    /**
     * Kind 0 wraps a capture session; the wrapper type is chosen by the running OS level at
     * construction time, not at each call.
     */
    public PlatformChannelHandler(CameraCaptureSession cameraCaptureSession, Handler handler) {
        this.kind = 0;
        // On API 28 and above the session wrapper takes no separate handler (null is passed).
        // Older levels route callbacks through the given Handler wrapped in SessionHandlerWrapper.
        if (Build.VERSION.SDK_INT >= 28) {
            this.delegate = new CaptureSessionApi28(cameraCaptureSession, null);
            return;
        }
        this.delegate = new CompatWrapper(cameraCaptureSession, new SessionHandlerWrapper(handler));
    }

    /**
     * Kind 25 leaves `delegate` null. The SystemChromeHandler gets this instance as its target and
     * an empty values map before it is registered, so it never handles a call without a target.
     */
    public PlatformChannelHandler(Messenger messenger) {
        this.kind = 25;
        SystemChromeHandler systemChromeHandler = new SystemChromeHandler();
        systemChromeHandler.target = this;
        systemChromeHandler.values = new HashMap<>();
        new StorageHelper(messenger, "flutter/keyboard", MethodCodec.INSTANCE, null, 3, false).setMethodCallHandler(systemChromeHandler);
    }

    /**
     * Kind 1 mirrors the capture-session constructor: it uses the API 28 wrapper when available,
     * otherwise CompatWrapper with the handler wrapped in DeviceHandlerWrapper.
     */
    public PlatformChannelHandler(CameraDevice cameraDevice, Handler handler) {
        this.kind = 1;
        if (Build.VERSION.SDK_INT >= 28) {
            // requireNonNull throws NullPointerException at construction on this branch if the
            // device is null.
            this.delegate = new CameraDeviceApi28(Objects.requireNonNull(cameraDevice), null);
            return;
        }
        this.delegate = new CompatWrapper(cameraDevice, new DeviceHandlerWrapper(handler));
    }

    /**
     * Kind 3 keeps only a CompatWrapper built from the config; getConfig does not return it,
     * because getConfig expects the delegate itself to be an AdapterConfig.
     */
    public PlatformChannelHandler(SystemUiConfig config) {
        this.kind = 3;
        this.delegate = new CompatWrapper(config);
    }

    /**
     * Kind 24 stores the behaviour as the delegate and builds a StateSettlingTracker with this
     * instance and 13; the tracker is not stored here.
     */
    public PlatformChannelHandler(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 24;
        this.delegate = bottomSheetBehavior;
        new StateSettlingTracker(this, 13);
    }

    // Names the use case a feature needs when the given use cases lack it; null when nothing is missing.
    public static FeatureConflict findUnsupportedCombination(Feature feature, List useCases) {
        // True as soon as any use case is a SharedCounter; the loop stops at the first match. An
        // empty list skips the loop and leaves it false.
        boolean hasImageCapture = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (UseCase useCase : (List<UseCase>) useCases) {
                if (useCase instanceof SharedCounter) {
                    hasImageCapture = true;
                    break;
                }
            }
        }
        // True when any use case is a PreviewUseCase or UseCaseChecks.isStreaming accepts it; the
        // `continue` skips every other kind of use case.
        boolean hasStreaming = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (UseCase useCase : (List<UseCase>) useCases) {
                if (!(useCase instanceof PreviewUseCase) && !UseCaseChecks.isStreaming(useCase)) {
                    continue;
                }
                hasStreaming = true;
                break;
            }
        }
        FeatureType featureType = feature.getType();
        String missing;
        // IMAGE_FORMAT requires an image-capture use case; DYNAMIC_RANGE, FPS_RANGE and
        // VIDEO_STABILIZATION require any streaming one. For example, FPS_RANGE with a list
        // holding only a SharedCounter leaves hasStreaming false. The result is then a
        // FeatureConflict whose text joins the PREVIEW and VIDEO_CAPTURE names with " or ".
        switch (featureType) {
            case IMAGE_FORMAT:
                missing = UseCaseType.IMAGE_CAPTURE.toString();
                if (hasImageCapture) {
                    missing = null;
                }
                break;
            case DYNAMIC_RANGE:
            case FPS_RANGE:
            case VIDEO_STABILIZATION:
                missing = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE;
                if (hasStreaming) {
                    missing = null;
                }
                break;
            default:
                // For any other feature type, if Branches.noMatch() returns, the method yields
                // null, the same value as "nothing missing".
                Branches.noMatch();
                return null;
        }
        if (missing != null) {
            return new FeatureConflict(missing, feature);
        }
        return null;
    }

    private final void logError(Throwable throwable) {
    }

    // Tries each candidate first with and then without it, keeping the first combination the camera supports.
    public FeatureResolution resolveFeatureGroup(FeatureGroupRequest request, ArrayList candidates, int index, List selected) {
        // Base case, reached once a keep-or-drop choice has been made for every candidate.
        // Validation then runs on the request's required features plus the kept candidates.
        if (index >= candidates.size()) {
            Set requiredFeatures = request.features;
            int selectedCount = selected.size();
            // Presizes the set for the combined count so that building the union does not trigger
            // rehashing.
            int capacity = MapsKt.mapCapacity(requiredFeatures.size() + selectedCount);
            // The LinkedHashSet keeps required features first, then candidates in priority order,
            // and drops a candidate already present in the required set.
            LinkedHashSet features = new LinkedHashSet(capacity);
            features.addAll(requiredFeatures);
            features.addAll(selected);
            Logger.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + request.useCases);
            // For this role the delegate must be the camera info adapter that
            // FeatureGroupValidator checks combinations against.
            CameraInfoAdapter cameraInfo = (CameraInfoAdapter) this.delegate;
            FeatureSet featureSet = new FeatureSet(features);
            // getClass is called only for its effect: a null element throws NullPointerException
            // here, before validation runs.
            Iterator iterator = features.iterator();
            while (iterator.hasNext()) {
                ((Feature) iterator.next()).getClass();
            }
            // Only IllegalArgumentException and CameraConfigException mean "unsupported" and yield
            // UnresolvedFeatures; any other exception from validate propagates to the caller.
            try {
                FeatureGroupValidator.validate(cameraInfo, request, featureSet);
            }
            catch (IllegalArgumentException | CameraConfigException exception) {
                Logger.error("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", exception);
                return UnresolvedFeatures.INSTANCE;
            }
            return new ResolvedFeatures(new FeatureSet(features));
        }
        // Recursion depth equals the number of candidates, and the keep branch is always tried
        // first. For candidates [A, B] the combinations are tested in the order {A,B}, {A}, {B},
        // {}. Earlier candidates therefore win, and up to 2^n validations may run.
        int nextIndex = index + 1;
        Object candidate = candidates.get(index);
        // A fresh list is built so that `selected` stays unchanged for the drop branch on the next
        // line.
        ArrayList extended = new ArrayList(selected.size() + 1);
        extended.addAll(selected);
        extended.add(candidate);
        FeatureResolution resolution = this.resolveFeatureGroup(request, candidates, nextIndex, extended);
        if (resolution instanceof ResolvedFeatures) {
            return resolution;
        }
        // The drop branch's result is returned whatever it is. UnresolvedFeatures therefore comes
        // back only when the required features alone, with no candidates kept, fail validation.
        return this.resolveFeatureGroup(request, candidates, nextIndex, selected);
    }

    @Override
    public byte[] getRawBytes() {
        // The barcode getters all require the delegate to be BarcodeData. This one and the other
        // plain getters return the stored field directly.
        return ((BarcodeData) this.delegate).rawBytes;
    }

    @Override
    public String getDisplayValue() {
        return ((BarcodeData) this.delegate).displayValue;
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        ((EngineMessenger) this.delegate).setMessageHandler(channel, handler, null);
    }

    @Override
    public SystemUiStyle getCalendarEvent() {
        // An absent event gives null. Start and end are converted independently, so either one may
        // be null on its own.
        CalendarEventData event = ((BarcodeData) this.delegate).calendarEvent;
        TaggedValue end = null;
        if (event == null) {
            return null;
        }
        DateTimeData startData = event.start;
        // Each time is wrapped as a TaggedValue over its raw string with tag 2, so no date parsing
        // happens here.
        TaggedValue start = startData == null ? null : new TaggedValue(startData.rawValue, 2);
        DateTimeData endData = event.end;
        if (endData != null) {
            end = new TaggedValue(endData.rawValue, 2);
        }
        return new SystemUiStyle(event.summary, event.description, event.location, event.organizer, event.status, start, end);
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeData) this.delegate).cornerPoints;
    }

    @Override
    public Email getEmail() {
        // Converts to the public Email type field by field; an absent email gives null.
        EmailData email = ((BarcodeData) this.delegate).email;
        if (email != null) {
            return new Email(email.type, email.address, email.subject, email.body);
        }
        return null;
    }

    @Override
    public GeoPoint getGeoPoint() {
        // Copies latitude and longitude into a new GeoPoint; an absent point gives null.
        GeoPointData geoPoint = ((BarcodeData) this.delegate).geoPoint;
        if (geoPoint != null) {
            return new GeoPoint(geoPoint.lat, geoPoint.lng);
        }
        return null;
    }

    @Override
    public Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Forwards the algorithm name with a null second argument; NoSuchAlgorithmException and
        // NoSuchPaddingException from the source pass straight to the caller.
        return ((InstanceSource) this.delegate).getInstance(algorithm, null);
    }

    @Override
    public ComponentFactory makeBackgroundTaskQueue(QueueOptions options) {
        // The returned queue can be passed to the three-argument setMessageHandler.
        return ((EngineMessenger) this.delegate).makeBackgroundTaskQueue(options);
    }

    @Override
    public void send(String channel, ByteBuffer byteBuffer) {
        ((EngineMessenger) this.delegate).send(channel, byteBuffer, null);
    }

    @Override
    public void onDiagnosticReceived() {
        // Logs one fixed message; the diagnostic carries no further data into this method.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResultReceived(int resultCode, Object data) {
        // Starts empty, so a result code matched by no branch below is logged with an empty
        // message.
        String message = "";
        switch (resultCode) {
            // Codes 6, 7 and 8 are failures and are logged at error level. For these codes `data`
            // must be a Throwable or null, or the cast throws before the result code is recorded.
            case 6: 
            case 7: 
            case 8: {
                if (resultCode == 6) {
                    message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                } else if (resultCode == 7) {
                    message = "RESULT_IO_EXCEPTION";
                } else if (resultCode == 8) {
                    message = "RESULT_PARSE_EXCEPTION";
                }
                Log.e("ProfileInstaller", message, (Throwable) data);
                ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);
                return;
            }
            // Codes 2 to 5, 10 and 11 are logged at debug level under their names. For example, 4
            // gives RESULT_NOT_WRITABLE and 10 gives RESULT_INSTALL_SKIP_FILE_SUCCESS.
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 10: 
            case 11: {
                if (resultCode != 2) {
                    if (resultCode != 3) {
                        if (resultCode != 4) {
                            if (resultCode != 5) {
                                if (resultCode != 10) {
                                    if (resultCode == 11) {
                                        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                                    }
                                } else {
                                    message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                                }
                            } else {
                                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                            }
                        } else {
                            message = "RESULT_NOT_WRITABLE";
                        }
                    } else {
                        message = "RESULT_UNSUPPORTED_ART_VERSION";
                    }
                } else {
                    message = "RESULT_ALREADY_INSTALLED";
                }
                Log.d("ProfileInstaller", message);
                ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);
                return;
            }
            // Unlisted codes fall out of the switch. Code 1 is logged as RESULT_INSTALL_SUCCESS;
            // any other value, such as 9, is logged with the empty message.
            default: 
        }
        if (resultCode == 1) {
            message = "RESULT_INSTALL_SUCCESS";
        }
        Log.d("ProfileInstaller", message);
        ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);
    }

    @Override
    public LabeledText getSms() {
        SmsData sms = ((BarcodeData) this.delegate).sms;
        if (sms != null) {
            // The SMS message becomes the first text and the phone number the second, with false
            // as the flag.
            return new LabeledText(sms.message, sms.phoneNumber, false);
        }
        return null;
    }

    @Override
    public WifiEntry getWifi() {
        WifiData wifi = ((BarcodeData) this.delegate).wifi;
        if (wifi != null) {
            // Copies SSID, password and encryption type as stored; an absent entry gives null.
            return new WifiEntry(wifi.ssid, wifi.password, wifi.encryptionType);
        }
        return null;
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public SystemUiStyle getContactInfo() {
        // An absent contact gives null, while the parts inside it are optional one by one.
        ContactData contact = ((BarcodeData) this.delegate).contactInfo;
        if (contact == null) {
            return null;
        }
        PersonNameData nameData = contact.name;
        // The structured name is mapped into a SystemUiStyle in the order formatted name,
        // pronunciation, prefix, first, middle, last, suffix.
        SystemUiStyle name = nameData == null ? null : new SystemUiStyle(nameData.formattedName, nameData.pronunciation, nameData.prefix, nameData.first, nameData.middle, nameData.last, nameData.suffix);
        String organization = contact.organization;
        String title = contact.title;
        StatusResponse[] phoneData = contact.phones;
        // A null array gives an empty list, and null entries are skipped. For example, phones [p,
        // null, q] yield two Phone objects.
        ArrayList phones = new ArrayList();
        if (phoneData != null) {
            for (int i = 0; i < phoneData.length; ++i) {
                StatusResponse phone = phoneData[i];
                if (phone == null) continue;
                phones.add(new Phone(phone.message, phone.statusCode));
            }
        }
        EmailData[] emailData = contact.emails;
        ArrayList emails = new ArrayList();
        if (emailData != null) {
            for (int i = 0; i < emailData.length; ++i) {
                EmailData email = emailData[i];
                if (email == null) continue;
                emails.add(new Email(email.type, email.address, email.subject, email.body));
            }
        }
        String[] urlData = contact.urls;
        // Arrays.asList gives a fixed-size list backed by the array when URLs exist. With no array
        // a new empty ArrayList is used, so the resulting list types differ.
        List urls = urlData != null ? Arrays.asList(urlData) : new ArrayList();
        AddressData[] addressData = contact.addresses;
        ArrayList addresses = new ArrayList();
        if (addressData != null) {
            for (int i = 0; i < addressData.length; ++i) {
                AddressData address = addressData[i];
                if (address == null) continue;
                addresses.add(new Address(address.type, address.addressLines));
            }
        }
        return new SystemUiStyle(name, organization, title, phones, emails, urls, addresses);
    }

    public void closeSession() {
        ((ResultTask) ((PlatformBridge) this.delegate).delegate).setResult(null);
    }

    public Bitmap decodeBitmap(ByteBuffer byteBuffer, DecodeRequest request) {
        // ImageDecoder exists only from API 28, so callers must not reach this on older devices.
        ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
        try {
            // The header listener receives this instance, so any header-time handling it does
            // reads this object's state.
            return ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(this));
        }
        catch (IOException exception) {
            // Only IOException is turned into a logged null result; other decoder exceptions
            // propagate.
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", exception);
            return null;
        }
    }

    @Override
    public void onSuccess(Object value) {
        // The value passed in is ignored. Kind 13 runs a DeferredAction, kind 12 does nothing, and
        // every other kind counts down a latch.
        switch (this.kind) {
            default: {
                ((CountDownLatch) this.delegate).countDown();
                return;
            }
            case 13: {
                ((DeferredAction) this.delegate).run();
                return;
            }
            case 12: {
                return;
            }
        }
    }

    @Override
    public int getValueType() {
        return ((BarcodeData) this.delegate).valueType;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // Every kind except 4 builds an event database helper from the provider's Context,
            // with 4 and a fixed database name.
            default: {
                Context context = (Context) ((InstanceProvider) this.delegate).get();
                return new EventDatabaseHelper(4, context, "com.google.android.datatransport.events");
            }
            // Kind 4 leaves the switch empty and continues below, taking the context straight from
            // a ValueHolder.
            case 4: 
        }
        Context context = (Context) ((ValueHolder) this.delegate).value;
        WallClock wallClock = new WallClock();
        UptimeClock uptimeClock = new UptimeClock();
        // Each call builds a new holder with new wall and uptime clocks, so instances are not
        // shared between calls.
        return new AccessibilityHolder(context, wallClock, uptimeClock, 1);
    }

    @Override
    public int getFormat() {
        return ((BarcodeData) this.delegate).format;
    }

    @Override
    public LabeledText getUrl() {
        UrlData url = ((BarcodeData) this.delegate).url;
        if (url != null) {
            return new LabeledText(url.title, url.url, false);
        }
        return null;
    }

    @Override
    public Phone getPhone() {
        StatusResponse phone = ((BarcodeData) this.delegate).phone;
        if (phone != null) {
            return new Phone(phone.message, phone.statusCode);
        }
        return null;
    }

    @Override
    public void onMethodCall(ResourceHolder call, CallResult result) {
        // Kind 27 serves platform-view calls and kind 26 serves cursor calls. Every other kind
        // treats the delegate as a SystemChromeHandler whose target is a TextProcessor.
        switch (this.kind) {
            default: {
                SystemChromeHandler chromeHandler = (SystemChromeHandler) this.delegate;
                TextProcessor processor = (TextProcessor) chromeHandler.target;
                // With no processor attached the call receives no reply at all.
                if (processor == null) break;
                String method = (String) call.primary;
                Object arguments = call.secondary;
                if (method.equals("ProcessText.processTextAction")) {
                    try {
                        // Arguments are positional: view id, text, read-only flag. A malformed
                        // list throws a cast or index exception that is not caught here, because
                        // only IllegalStateException is caught.
                        ArrayList list = (ArrayList) arguments;
                        String id = (String) list.get(0);
                        String text = (String) list.get(1);
                        boolean readOnly = (Boolean) list.get(2);
                        ((TextProcessor) chromeHandler.target).processTextAction(id, text, readOnly, result);
                    }
                    catch (IllegalStateException exception) {
                        result.error("error", exception.getMessage(), null);
                    }
                    break;
                }
                if (method.equals("ProcessText.queryTextActions")) {
                    try {
                        result.success(processor.queryTextActions());
                    }
                    catch (IllegalStateException exception) {
                        result.error("error", exception.getMessage(), null);
                    }
                    break;
                }
                // Any other method name is answered as not implemented.
                result.notImplemented();
                break;
            }
            case 27: {
                PlatformBridge bridge = (PlatformBridge) this.delegate;
                PlatformViewsHandler handler = (PlatformViewsHandler) bridge.delegate;
                // With no platform-views handler attached the call receives no reply.
                if (handler == null) break;
                String method = (String) call.primary;
                Object arguments = call.secondary;
                switch (method) {
                    case "create": {
                        Map map = (Map) arguments;
                        // A missing key means false; a present key must hold a Boolean, or the
                        // cast throws.
                        boolean hybrid = map.containsKey("hybrid") && ((Boolean) map.get("hybrid")).booleanValue();
                        // ByteBuffer.wrap shares the received byte array rather than copying it;
                        // the key is optional and gives null when absent.
                        ByteBuffer params = map.containsKey("params") ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
                        try {
                            // Creation path order: surface mode first, then hybrid, then texture.
                            // Only the texture path reads geometry and replies with a texture id;
                            // the other two reply null.
                            if (!((PlatformViewsHandler) bridge.delegate).isSurfaceMode()) {
                                if (!hybrid) {
                                    // The texture path takes top and left as 0.0 when absent but
                                    // needs width, height, id and direction. For example, id 3,
                                    // width 100.0, height 50.0 and no hybridFallback give a 100x50
                                    // request at (0,0) using TEXTURE_WITH_VIRTUAL_FALLBACK.
                                    boolean hybridFallback = map.containsKey("hybridFallback") && ((Boolean) map.get("hybridFallback")).booleanValue();
                                    int id = (Integer) map.get("id");
                                    String viewType = (String) map.get("viewType");
                                    double top = map.containsKey("top") ? ((Double) map.get("top")).doubleValue() : 0.0;
                                    double left = map.containsKey("left") ? ((Double) map.get("left")).doubleValue() : 0.0;
                                    double width = (Double) map.get("width");
                                    double height = (Double) map.get("height");
                                    int direction = (Integer) map.get("direction");
                                    CreationRequest request = new CreationRequest(id, viewType, top, left, width, height, direction, hybridFallback ? CompositionMode.TEXTURE_WITH_HYBRID_FALLBACK : CompositionMode.TEXTURE_WITH_VIRTUAL_FALLBACK, params);
                                    long textureId = ((PlatformViewsHandler) bridge.delegate).createTextureView(request);
                                    result.success(textureId);
                                    break;
                                }
                                int id = (Integer) map.get("id");
                                String viewType = (String) map.get("viewType");
                                int direction = (Integer) map.get("direction");
                                // Hybrid views carry zero geometry here, since their size is not
                                // taken from this call.
                                CreationRequest request = new CreationRequest(id, viewType, 0.0, 0.0, 0.0, 0.0, direction, CompositionMode.HYBRID_ONLY, params);
                                ((PlatformViewsHandler) bridge.delegate).createHybridView(request);
                                result.success(null);
                                break;
                            }
                            int id = (Integer) map.get("id");
                            String viewType = (String) map.get("viewType");
                            int direction = (Integer) map.get("direction");
                            // Surface mode passes a null composition mode along with zero
                            // geometry.
                            CreationRequest request = new CreationRequest(id, viewType, 0.0, 0.0, 0.0, 0.0, direction, null, params);
                            ((PlatformViewsHandler) bridge.delegate).createSurfaceView(request);
                            result.success(null);
                        }
                        catch (IllegalStateException exception) {
                            // The error reply carries the full stack trace string, not just the
                            // message; the other platform-view branches do the same.
                            result.error("error", Log.getStackTraceString(exception), null);
                        }
                        break;
                    }
                    case "offset": {
                        Map map = (Map) arguments;
                        try {
                            handler.offset((Integer) map.get("id"), (Double) map.get("top"), (Double) map.get("left"));
                            result.success(null);
                        }
                        catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                        }
                        break;
                    }
                    case "resize": {
                        Map map = (Map) arguments;
                        // The request is built outside the try, so missing or mistyped values
                        // throw instead of producing an error reply.
                        ResizeRequest request = new ResizeRequest((Integer) map.get("id"), (Double) map.get("width"), (Double) map.get("height"));
                        try {
                            ((PlatformViewsHandler) bridge.delegate).resize(request, new ResizeCallback(result));
                        }
                        catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                        }
                        break;
                    }
                    case "clearFocus": {
                        // Unlike the other platform-view calls, this argument is a bare Integer
                        // id, not a map.
                        int id = (Integer) arguments;
                        try {
                            ((PlatformViewsHandler) bridge.delegate).clearFocus(id);
                            result.success(null);
                        }
                        catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                        }
                        break;
                    }
                    case "synchronizeToNativeViewHierarchy": {
                        boolean synchronize = (Boolean) arguments;
                        try {
                            ((PlatformViewsHandler) bridge.delegate).synchronizeToNativeViewHierarchy(synchronize);
                            result.success(null);
                        }
                        catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                        }
                        break;
                    }
                    case "touch": {
                        List list = (List) arguments;
                        // Sixteen positional values. Indices 9 and 10 arrive as Double and are
                        // narrowed to float, and index 15 becomes a long through Number. The event
                        // is built outside the try, so a short list throws.
                        TouchEvent touch = new TouchEvent((Integer) list.get(0), (Number) list.get(1), (Number) list.get(2), (Integer) list.get(3), (Integer) list.get(4), list.get(5), list.get(6), (Integer) list.get(7), (Integer) list.get(8), (float) ((Double) list.get(9)).doubleValue(), (float) ((Double) list.get(10)).doubleValue(), (Integer) list.get(11), (Integer) list.get(12), (Integer) list.get(13), (Integer) list.get(14), ((Number) list.get(15)).longValue());
                        try {
                            ((PlatformViewsHandler) bridge.delegate).onTouch(touch);
                            result.success(null);
                        }
                        catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                        }
                        break;
                    }
                    case "setDirection": {
                        Map map = (Map) arguments;
                        int id = (Integer) map.get("id");
                        int direction = (Integer) map.get("direction");
                        try {
                            ((PlatformViewsHandler) bridge.delegate).setDirection(id, direction);
                            result.success(null);
                        }
                        catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                        }
                        break;
                    }
                    case "dispose": {
                        // The id sits in a map under "id", not as a bare value as in clearFocus.
                        int id = (Integer) ((Map) arguments).get("id");
                        try {
                            ((PlatformViewsHandler) bridge.delegate).dispose(id);
                            result.success(null);
                        }
                        catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                        }
                        break;
                    }
                    default: {
                        // Unknown platform-view method names are answered as not implemented.
                        result.notImplemented();
                        break;
                    }
                }
                break;
            }
            case 26: {
                PlatformBridge bridge = (PlatformBridge) this.delegate;
                // With no cursor target attached the method returns without replying.
                if (bridge.delegate == null) return;
                String method = (String) call.primary;
                try {
                    if (method.equals("activateSystemCursor")) {
                        String cursorKind = (String) ((HashMap) call.secondary).get("kind");
                        // The inner catch reports failures from setting the pointer icon, and the
                        // outer one reports any other failure. A successful switch replies with
                        // Boolean.TRUE.
                        try {
                            ((DelegatingAdapter) bridge.delegate).setPointerIconByName(cursorKind);
                        }
                        catch (Exception exception) {
                            result.error("error", "Error when setting cursors: " + exception.getMessage(), null);
                            return;
                        }
                        result.success(Boolean.TRUE);
                    }
                }
                catch (Exception exception) {
                    result.error("error", "Unhandled error: " + exception.getMessage(), null);
                }
                return;
            }
        }
    }

    @Override
    public DriverLicense getDriverLicense() {
        DriverLicenseData license = ((BarcodeData) this.delegate).driverLicense;
        if (license == null) {
            return null;
        }
        // Every licence field is copied across in one call; an absent licence gives null.
        return new DriverLicense(license.documentType, license.firstName, license.middleName, license.lastName, license.gender, license.addressStreet, license.addressCity, license.addressState, license.addressZip, license.licenseNumber, license.issueDate, license.expiryDate, license.birthDate, license.issuingCountry);
    }

    @Override
    public String getRawValue() {
        return ((BarcodeData) this.delegate).rawValue;
    }

    @Override
    public AdapterConfig getConfig() {
        // Returns the delegate itself, which must already be an AdapterConfig for this role.
        return (AdapterConfig) this.delegate;
    }

    @Override
    public Object execute() {
        // The delegate must be a StorageHelper holding an EventStore as its second value and a
        // scheduler-like AccessibilityHolder as its third.
        StorageHelper storageHelper = (StorageHelper) this.delegate;
        SQLiteDatabase database = ((EventStore) storageHelper.second).getDatabase();
        database.beginTransaction();
        Iterable contexts;
        try {
            // The join keeps only transport contexts that have at least one stored event, and
            // `distinct` removes repeats. For example, two events for context 5 and one for
            // context 7 yield the contexts 5 and 7 once each.
            contexts = (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), RowMappers.CONTEXTS);
            database.setTransactionSuccessful();
        }
        finally {
            // endTransaction runs even if the query or mapping throws; the transaction commits
            // only if setTransactionSuccessful was reached.
            database.endTransaction();
        }
        // Scheduling happens after the transaction closes, once per context, with 1 and false as
        // arguments; the method itself always returns null.
        for (TransportContext context : (Iterable<TransportContext>) contexts) {
            ((AccessibilityHolder) storageHelper.third).schedule(context, 1, false);
        }
        return null;
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public void onError(Throwable throwable) {
        // Only kind 12 reacts, closing its CloseableResource; every other kind ignores the error.
        switch (this.kind) {
            case 12: {
                ((CloseableResource) this.delegate).close();
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler, ComponentFactory taskQueue) {
        ((EngineMessenger) this.delegate).setMessageHandler(channel, handler, taskQueue);
    }

    @Override
    public Rect getBoundingBox() {
        // The box is the min and max over all corner points. For example, points (10,20), (30,5)
        // and (15,40) give left 10, top 5, right 30 and bottom 40. A barcode without corner points
        // gives null.
        BarcodeData barcode = (BarcodeData) this.delegate;
        if (barcode.cornerPoints != null) {
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            for (int i = 0; i < barcode.cornerPoints.length; ++i) {
                Point point = barcode.cornerPoints[i];
                left = Math.min(left, point.x);
                right = Math.max(right, point.x);
                top = Math.min(top, point.y);
                bottom = Math.max(bottom, point.y);
            }
            return new Rect(left, top, right, bottom);
        }
        return null;
    }

    @Override
    public void send(String channel, ByteBuffer byteBuffer, Reply reply) {
        ((EngineMessenger) this.delegate).send(channel, byteBuffer, reply);
    }
}
