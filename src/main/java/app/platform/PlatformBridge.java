/*
 * Routes Flutter platform-channel traffic and wraps Android camera, barcode, image and storage
 * objects behind one adapter type whose role is fixed by the kind number chosen at construction.
 * Each constructor stores that kind and usually a delegate, and each interface method casts the
 * delegate to the single type its role expects, so calling a method meant for another role throws
 * ClassCastException. Method calls arrive in onMethodCall, which picks localization, system
 * (through handleSystemMethod) or platform-view handling by kind. Barcode getters copy BarcodeData
 * fields into app value types, image-reader methods forward to the delegate and rewrap images
 * through toImageWrapper, and the byte readers decode little-endian integers from a byte-array
 * delegate.
 */
package app.platform;

import app.adapter.PlatformCallHandler;
import app.adapter.ImageAvailableListener;
import app.adapter.PlaneProxy;
import app.adapter.PlatformPlugin;
import app.adapter.TagBundle;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.Image;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.SoundEffectConstants;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.platform.CameraCharacteristicsWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ResourceHolder;
import com.google.crypto.tink.subtle.Random;

import app.adapter.DelegatingAdapter;
import app.channel.ReplyHandler;
import app.engine.EngineExecutor;
import app.messaging.CallHandler;
import app.messaging.CallResult;
import app.messaging.JsonMessageCodec;
import app.messaging.Messenger;
import app.messaging.MethodCodec;
import app.secure.StorageHelper;

import p7.AccessibilityChannel;

import app.clash.support.AddressData;
import app.clash.support.DateTimeData;
import app.clash.support.CalendarEventData;
import app.clash.support.ContactData;
import app.clash.support.DriverLicenseData;
import app.clash.support.EmailData;
import app.clash.support.MessageFirstPreconditions;
import app.clash.support.GeoPointData;
import app.clash.support.PersonNameData;
import app.clash.support.StatusResponse;
import app.clash.support.SmsData;
import app.clash.support.UrlData;
import app.clash.support.WifiData;
import app.clash.support.BarcodeData;
import app.barcode.Address;
import app.barcode.DriverLicense;
import app.barcode.Email;
import app.barcode.GeoPoint;
import app.barcode.Phone;
import app.entries.LabeledText;
import app.scanner.BarcodeSource;
import app.ui.SystemUiStyle;
import app.values.TaggedValue;
import app.wifi.WifiEntry;

import u.SettableImageProxy;
import u.ImageReaderProxy;
import u.ImageProxy;

/**
 * Multi-purpose adapter; {@code kind} selects which of the implemented roles is active
 * and what {@code delegate} holds.
 */
public final class PlatformBridge implements ImageReaderProxy, d0.FutureCallback, w3.CriticalSection, r3.Factory, w4.OnSuccessListener, BarcodeSource, PlaneProxy, messaging.MessageHandler, CallHandler {
  /**
   * Fixed for the instance's lifetime; the switches in onMethodCall, equals, hashCode, toString
   * and the callback a decide behaviour from it, while the interface methods rely on the delegate
   * already having the matching type.
   */
  public final int kind;
  /**
   * Public and mutable, so it can be assigned after construction; its runtime type must match the
   * cast used by whichever method the caller invokes for this kind.
   */
  public Object delegate;

  /**
   * Only binds a handler to a named channel: the StorageHelper built here is not kept in any
   * field, and the handler receives this bridge as its first argument.
   */
  public PlatformBridge(EngineExecutor messenger, int kind) {
    this.kind = kind;
    switch (kind) {
      // Kind 29 binds the platform-views channel with a PlatformChannelHandler of kind 27. Any other
      // kind binds the mouse-cursor channel with kind 26. In both cases delegate stays null.
      case 29:
        {
          PlatformChannelHandler handler = new PlatformChannelHandler(this, 27);
          // The handler is attached before the constructor returns, so calls on this channel can
          // reach the handler from then on.
          new StorageHelper(messenger, "flutter/platform_views", MethodCodec.INSTANCE, null, 3, false).setMethodCallHandler(handler);
          return;
        }
      default:
        {
          PlatformChannelHandler handler = new PlatformChannelHandler(this, 26);
          new StorageHelper(messenger, "flutter/mousecursor", MethodCodec.INSTANCE, null, 3, false).setMethodCallHandler(handler);
          return;
        }
    }
  }

  /**
   * General form used by the other constructors and factories: kind and delegate are stored
   * exactly as given, with no check that they fit together.
   */
  public PlatformBridge(Object delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  /**
   * Only kind is set; delegate starts null and must be assigned through the public field before
   * any method that casts it is used.
   */
  public PlatformBridge(int kind, boolean existingCallerBodyMarker) {
    this.kind = kind;
  }

  /**
   * Kind 16 gets a fresh w4.TaskImpl; every other kind gets an empty LinkedHashMap with access
   * order on, so a get moves an entry to the end and iteration runs from least to most recently
   * accessed.
   */
  public PlatformBridge(int kind) {
    this.kind = kind;
    switch (kind) {
      case 16:
        this.delegate = new w4.TaskImpl();
        return;
      default:
        this.delegate = new LinkedHashMap<>(0, 0.75f, true);
        return;
    }
  }

  /**
   * Wraps the text view in a q1.EmojiTextViewHelper and stores it under kind 4.
   */
  public PlatformBridge(g.AppCompatTextView textView) {
    this((Object) new q1.EmojiTextViewHelper(textView), 4);
  }

  /**
   * The quirk object found by exact class lookup becomes the kind 5 delegate; the
   * DelegatingAdapter itself is not kept.
   */
  public PlatformBridge(DelegatingAdapter quirks) {
    this((Object) ((CaptureSessionOnClosedNotCalledQuirk) quirks.findByExactType(CaptureSessionOnClosedNotCalledQuirk.class)), 5);
  }

  /**
   * Kind 12 stores a u.ResolutionInfoInternal, and equals, hashCode and toString all defer to it,
   * so two such bridges with equal resolution info compare equal and hash alike.
   */
  public PlatformBridge(Size size, Rect rect, int rotation) {
    this((Object) new u.ResolutionInfoInternal(size, rect, rotation), 12);
  }

  public PlatformBridge(Messenger channel) {
    this.kind = 24;
    // The key-event channel uses the JSON codec rather than the method codec used by the channels
    // bound in the first constructor, and here the helper is kept as the delegate instead of being
    // given a handler.
    this.delegate = new StorageHelper(channel, "flutter/keyevent", JsonMessageCodec.INSTANCE, null, 2, false);
  }

  /**
   * Null in gives null out. Otherwise the result keeps the source image, takes its size from the
   * image's own width and height, and gets image info rebuilt from an empty capture result that
   * carries only the source timestamp and the empty tag bundle.
   */
  public static SettableImageProxy toImageWrapper(ImageProxy imageProxy) {
    if (imageProxy == null) {
      return null;
    }

    TagBundle bundle = TagBundle.EMPTY_TAGBUNDLE;
    Size size = new Size(imageProxy.getWidth(), imageProxy.getHeight());
    // Only the timestamp survives from the original image info; any other metadata it held is not
    // copied into the new info object.
    return new SettableImageProxy(imageProxy, size, new e0.CameraCaptureResultImageInfo(new m0.EmptyCameraCaptureResult(null, bundle, imageProxy.getImageInfo().getTimestamp())));
  }

  /**
   * Builds kind 1 dynamic-range support from the camera's reported profiles on API 33 and later.
   * For example, on API 33 with a non-null profiles value the result wraps a
   * p.DynamicRangesCompatApi33Impl; on API 32, or with null profiles, ranges stays null.
   */
  public static PlatformBridge fromCameraCharacteristics(CameraCharacteristicsWrapper characteristics) {
    int sdkInt = Build.VERSION.SDK_INT;
    PlatformBridge ranges = null;

    if (sdkInt >= 33) {
      DynamicRangeProfiles profiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
      if (profiles != null) {
        // Inside this branch sdkInt is already at least 33, so the state check passes whenever it
        // is reached.
        MessageFirstPreconditions.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdkInt >= 33);
        ranges = new PlatformBridge(new p.DynamicRangesCompatApi33Impl(profiles), 1);
      }
    }

    // Older APIs, and cameras that report no profiles, all receive the shared p.DynamicRangesCompatBaseImpl.COMPAT_INSTANCE.
    if (ranges == null) {
      return p.DynamicRangesCompatBaseImpl.COMPAT_INSTANCE;
    } else {
      return ranges;
    }
  }

  /**
   * Serves the system platform methods for kind 27. The delegate must be a u0.PlatformChannel, and
   * each recognised method replies exactly once through result and returns. Argument casts are
   * unguarded, so an argument of the wrong type throws ClassCastException out of this method
   * without any reply.
   */
  private void handleSystemMethod(ResourceHolder call, CallResult result) {
    u0.PlatformChannel handler = (u0.PlatformChannel) this.delegate;
    // When handler.messageHandler is null, no branch runs and no reply is sent.
    if ((PlatformCallHandler) handler.messageHandler != null) {
      String method = (String) call.primary;
      Object arguments = call.secondary;
      try {
        // Dispatch uses the method name's hash. Each case re-checks equals, so a name with a
        // colliding hash falls through to result.notImplemented() as not implemented.
        switch (method.hashCode()) {
          case -1501580720:
            if (method.equals("SystemNavigator.setFrameworkHandlesBack")) {
              // Unboxing means a null argument throws NullPointerException here, which neither
              // catch block handles.
              boolean frameworkHandlesBack = (Boolean) arguments;
              p7.PlatformPluginDelegate backHandler = ((PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner).platformPluginDelegate;
              // With no back handler the flag is dropped, but the call still replies success.
              if (backHandler != null) {
                backHandler.setFrameworkHandlesBack(frameworkHandlesBack);
              }
              result.success(null);
              return;
            }
            break;
          case -931781241:
            if (method.equals("Share.invoke")) {
              String text = (String) arguments;
              PlatformPlugin platform = (PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner;
              // Plain-text share: an ACTION_SEND intent with the text as EXTRA_TEXT, shown through
              // a chooser that has a null title.
              Intent intent = new Intent();
              intent.setAction("android.intent.action.SEND");
              intent.setType("text/plain");
              intent.putExtra("android.intent.extra.TEXT", text);
              platform.activity.startActivity(Intent.createChooser(intent, null));
              result.success(null);
              return;
            }
            break;
          case -766342101:
            if (method.equals("SystemNavigator.pop")) {
              ((PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner).activity.finish();
              result.success(null);
              return;
            }
            break;
          case -720677196:
            if (method.equals("Clipboard.setData")) {
              // A missing "text" key makes getString throw JSONException, which the outer catch
              // reports as an error whose message starts with "JSON error: ".
              String text = ((JSONObject) arguments).getString("text");
              ((ClipboardManager) ((PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner).activity.getSystemService("clipboard"))
                  .setPrimaryClip(ClipData.newPlainText("text label?", text));
              result.success(null);
              return;
            }
            break;
          case -577225884:
            if (method.equals("SystemChrome.setSystemUIChangeListener")) {
              PlatformPlugin platform = (PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner;
              View decorView = platform.activity.getWindow().getDecorView();
              decorView.setOnSystemUiVisibilityChangeListener(new io.flutter.plugin.platform.SystemUiVisibilityListener(platform, decorView));
              result.success(null);
              return;
            }
            break;
          case -548468504:
            if (method.equals("SystemChrome.setApplicationSwitcherDescription")) {
              try {
                JSONObject description = (JSONObject) arguments;
                // getInt throws JSONException for a missing key; the inner catch turns that into
                // an error reply without the "JSON error: " prefix.
                int color = description.getInt("primaryColor");
                // A non-zero color gets its alpha byte forced to opaque: 0x2196F3 becomes
                // 0xFF2196F3, and a color that already has alpha bits keeps them set. Zero stays
                // zero.
                if (color != 0) {
                  color |= 0xff000000;
                }
                String label = description.getString("label");
                Activity activity = ((PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner).activity;
                // Below API 28 the task description uses the constructor taking label, a null icon
                // and the color; from 28 up f1.TaskDescriptions.create builds it from label and
                // color alone.
                if (Build.VERSION.SDK_INT < 28) {
                  activity.setTaskDescription(new ActivityManager.TaskDescription(label, null, color));
                } else {
                  activity.setTaskDescription(f1.TaskDescriptions.create(label, color));
                }
                result.success(null);
                return;
              } catch (JSONException e) {
                result.error("error", e.getMessage(), null);
                return;
              }
            }
            break;
          case -247230243:
            if (method.equals("HapticFeedback.vibrate")) {
              try {
                // An unknown feedback string makes fromValue throw NoSuchFieldException, which
                // becomes an error reply carrying that exception's message.
                z7.HapticFeedbackType feedbackType = z7.HapticFeedbackType.fromValue((String) arguments);
                ((PlatformCallHandler) handler.messageHandler).vibrateHapticFeedback(feedbackType);
                result.success(null);
                return;
              } catch (NoSuchFieldException e) {
                result.error("error", e.getMessage(), null);
                return;
              }
            }
            break;
          case -215273374:
            if (method.equals("SystemSound.play")) {
              try {
                z7.SoundType soundType = z7.SoundType.fromValue((String) arguments);
                PlatformPlugin platform = (PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner;
                // Only the CLICK sound type produces an effect; every other recognised type still
                // replies success without playing anything.
                if (soundType == z7.SoundType.CLICK) {
                  platform.activity.getWindow().getDecorView().playSoundEffect(SoundEffectConstants.CLICK);
                }
                result.success(null);
                return;
              } catch (NoSuchFieldException e) {
                result.error("error", e.getMessage(), null);
                return;
              }
            }
            break;
          case 241845679:
            if (method.equals("SystemChrome.restoreSystemUIOverlays")) {
              ((PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner).updateSystemUiOverlays();
              result.success(null);
              return;
            }
            break;
          case 875995648:
            if (method.equals("Clipboard.hasStrings")) {
              boolean hasText = false;
              ClipboardManager clipboard = (ClipboardManager) ((PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner).activity
                  .getSystemService("clipboard");
              if (clipboard.hasPrimaryClip()) {
                ClipDescription clipDescription = clipboard.getPrimaryClipDescription();
                if (clipDescription != null) {
                  hasText = clipDescription.hasMimeType("text/*");
                }
              }
              // The reply is a JSON object of the form {"value": true} or {"value": false}; a
              // failing put would fall to the outer JSONException catch.
              JSONObject response = new JSONObject();
              response.put("value", hasText);
              result.success(response);
              return;
            }
            break;
          case 1128339786:
            if (method.equals("SystemChrome.setEnabledSystemUIMode")) {
              try {
                // fromValue rejects unknown mode strings with NoSuchFieldException before any
                // mapping happens.
                z7.SystemUiMode mode = z7.SystemUiMode.fromValue((String) arguments);
                int ordinal = mode.ordinal();
                // Ordinals 0 to 2 map to their own constants, and 3 or any later ordinal becomes
                // EDGE_TO_EDGE. showSystemUiMode therefore only ever receives one of four modes.
                if (ordinal != 0) {
                  if (ordinal != 1) {
                    if (ordinal != 2) {
                      if (ordinal != 3) {
                        mode = z7.SystemUiMode.EDGE_TO_EDGE;
                      } else {
                        mode = z7.SystemUiMode.EDGE_TO_EDGE;
                      }
                    } else {
                      mode = z7.SystemUiMode.IMMERSIVE_STICKY;
                    }
                  } else {
                    mode = z7.SystemUiMode.IMMERSIVE;
                  }
                } else {
                  mode = z7.SystemUiMode.LEAN_BACK;
                }

                ((PlatformCallHandler) handler.messageHandler).showSystemUiMode(mode);
                result.success(null);
                return;
              } catch (NoSuchFieldException e) {
                result.error("error", e.getMessage(), null);
                return;
              }
            }
            break;
          case 1390477857:
            if (method.equals("SystemChrome.setSystemUIOverlayStyle")) {
              try {
                // Decoding can fail with JSONException or NoSuchFieldException; both give an error
                // reply and leave the overlay style unchanged.
                app.ui.SystemUiStyle style = u0.PlatformChannel.decodeSystemChromeStyle(handler, (JSONObject) arguments);
                ((PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner).setSystemChromeSystemUIOverlayStyle(style);
                result.success(null);
                return;
              } catch (JSONException | NoSuchFieldException e) {
                result.error("error", e.getMessage(), null);
                return;
              }
            }
            break;
          case 1514180520:
            if (method.equals("Clipboard.getData")) {
              // The argument is the content format name; it may be null, and a null name skips the
              // lookup.
              String formatName = (String) arguments;
              z7.ClipboardContentFormat format;
              // A null format name passes null to getClipboardData without any lookup.
              if (formatName != null) {
                try {
                  format = z7.ClipboardContentFormat.fromValue(formatName);
                } catch (NoSuchFieldException e) {
                  // An unknown format name gets its own message that includes the rejected name,
                  // instead of the exception's message.
                  result.error("error", "No such clipboard content format: ".concat(formatName), null);
                  return;
                }
              } else {
                format = null;
              }
              // When the call handler returns no clipboard content, the reply is success with null
              // rather than an error.
              CharSequence content = ((PlatformCallHandler) handler.messageHandler).getClipboardData(format);
              if (content != null) {
                JSONObject response = new JSONObject();
                response.put("text", content);
                result.success(response);
                return;
              }
              result.success(null);
              return;
            }
            break;
          case 1674312266:
            if (method.equals("SystemChrome.setEnabledSystemUIOverlays")) {
              try {
                // The whole list is decoded before showSystemOverlays is called, so a single bad
                // entry rejects the call and no overlay change is made.
                ArrayList overlays = u0.PlatformChannel.decodeSystemUiOverlays(handler, (JSONArray) arguments);
                ((PlatformCallHandler) handler.messageHandler).showSystemOverlays(overlays);
                result.success(null);
                return;
              } catch (JSONException | NoSuchFieldException e) {
                result.error("error", e.getMessage(), null);
                return;
              }
            }
            break;
          case 2119655719:
            if (method.equals("SystemChrome.setPreferredOrientations")) {
              try {
                JSONArray orientations = (JSONArray) arguments;
                // orientation starts at 1 and is kept when the combined mask is 1 or any value the
                // switch below does not list.
                int orientation = 1;
                int mask = 0;
                // firstMask records the mask after the first entry that set any bit, which is that
                // entry's single bit, so tie-breaking below follows the first recognised
                // orientation in the list.
                int firstMask = 0;
                // Ordinals 0, 1, 2 and 3 set bits 1, 4, 2 and 8 respectively, repeats OR into the
                // same bit, and any other ordinal adds nothing. An unknown string makes fromValue
                // throw NoSuchFieldException and the call replies with an error.
                for (int index = 0; index < orientations.length(); index++) {
                  int ordinal = z7.DeviceOrientation.fromValue(orientations.getString(index)).ordinal();
                  if (ordinal != 0) {
                    if (ordinal != 1) {
                      if (ordinal != 2) {
                        if (ordinal == 3) {
                          mask |= 8;
                        }
                      } else {
                        mask |= 2;
                      }
                    } else {
                      mask |= 4;
                    }
                  } else {
                    mask |= 1;
                  }
                  if (firstMask == 0) {
                    firstMask = mask;
                  }
                }
                // Map the combined orientation mask to a requested screen orientation.
                if (mask != 0) {
                  // Single bits map directly (2 to 0, 4 to 9, 8 to 8, while 1 keeps the default
                  // 1), and masks 5, 10, 11 and 15 have fixed results. Other combinations fall
                  // back to the first entry's bit. Example: entries with ordinals 2 then 0 give
                  // mask 2 then 3 and firstMask 2, so case 3 picks orientation 0.
                  switch (mask) {
                    case 2:
                      orientation = 0;
                      break;
                    case 3:
                    case 6:
                    case 7:
                    case 9:
                    case 12:
                    case 13:
                    case 14:
                      // When firstMask is 1 none of these tests match, so orientation keeps its
                      // starting value of 1.
                      if (firstMask != 2) {
                        if (firstMask != 4) {
                          if (firstMask != 8) {
                            break;
                          }
                          orientation = 8;
                          break;
                        }
                        orientation = 9;
                        break;
                      }
                      orientation = 0;
                      break;
                    case 4:
                      orientation = 9;
                      break;
                    case 5:
                      orientation = 12;
                      break;
                    case 8:
                      orientation = 8;
                      break;
                    case 10:
                      orientation = 11;
                      break;
                    case 11:
                      orientation = 2;
                      break;
                    case 15:
                      orientation = 13;
                      break;
                    default:
                      break;
                  }
                } else {
                  // An empty list, or one whose entries set no bits, gives -1.
                  orientation = -1;
                }
                ((PlatformPlugin) ((PlatformCallHandler) handler.messageHandler).owner).activity.setRequestedOrientation(orientation);
                result.success(null);
                return;
              } catch (JSONException | NoSuchFieldException e) {
                result.error("error", e.getMessage(), null);
                return;
              }
            }
            break;
          default:
            break;
        }
        // Reached both for unknown names and for names whose hash matches a case but whose text
        // does not.
        result.notImplemented();
      } catch (JSONException e) {
        // Only JSONException thrown by JSON calls outside the inner try blocks reaches here, such
        // as getString in Clipboard.setData or the put calls that build replies.
        result.error("error", "JSON error: " + e.getMessage(), null);
      }
    }
  }

  /**
   * The int is used as the number of random bytes drawn from the Tink Random source; those bytes
   * are copied into a bytes.Bytes value held under kind 17.
   */
  public static PlatformBridge forFormat(int format) {
    return new PlatformBridge(bytes.Bytes.copyFrom(Random.randBytes(format)), 17);
  }

  /**
   * The barcode getters below all require a BarcodeData delegate. Plain fields are returned as
   * stored, without copies, while nested records are converted into app types on each call.
   */
  @Override
  public byte[] getRawBytes() {
    return ((BarcodeData) this.delegate).rawBytes;
  }

  @Override
  public String getDisplayValue() {
    return ((BarcodeData) this.delegate).displayValue;
  }

  /**
   * A missing calendar event gives null. Otherwise the five text fields are passed through
   * unchanged, and start and end become TaggedValue objects with tag 2 built from each date's
   * rawValue, staying null when that date is absent.
   */
  @Override
  public SystemUiStyle getCalendarEvent() {
    CalendarEventData details = ((BarcodeData) this.delegate).calendarEvent;
    if (details != null) {
      DateTimeData start = details.start;
      DateTimeData end = details.end;
      return new SystemUiStyle(details.summary, details.description, details.location, details.organizer, details.status,
          start == null ? null : new TaggedValue(start.rawValue, 2),
          end == null ? null : new TaggedValue(end.rawValue, 2));
    }
    return null;
  }

  /**
   * Returns the stored array itself, so changes made by the caller are seen by later calls and by
   * getBoundingBox.
   */
  @Override
  public Point[] getCornerPoints() {
    return ((BarcodeData) this.delegate).cornerPoints;
  }

  @Override
  public Email getEmail() {
    // Builds a new Email on each call from type, address, subject and body, in that order.
    EmailData value = ((BarcodeData) this.delegate).email;
    return value == null ? null : new Email(value.type, value.address, value.subject, value.body);
  }

  @Override
  public GeoPoint getGeoPoint() {
    GeoPointData value = ((BarcodeData) this.delegate).geoPoint;
    return value != null ? new GeoPoint(value.lat, value.lng) : null;
  }

  @Override
  public LabeledText getSms() {
    SmsData value = ((BarcodeData) this.delegate).sms;
    // LabeledText receives the message first, then the phone number, then false.
    return value != null ? new LabeledText(value.message, value.phoneNumber, false) : null;
  }

  @Override
  public WifiEntry getWifi() {
    WifiData value = ((BarcodeData) this.delegate).wifi;
    return value != null ? new WifiEntry(value.ssid, value.password, value.encryptionType) : null;
  }

  /**
   * Converts contact data into a SystemUiStyle. Null arrays become empty lists and null entries
   * inside arrays are skipped, so list sizes can be smaller than the source arrays; for example,
   * two phones where one entry is null give a one-element list.
   */
  @Override
  public SystemUiStyle getContactInfo() {
    ContactData details = ((BarcodeData) this.delegate).contactInfo;
    if (details == null) {
      return null;
    }

    // A missing name stays null; a present one is converted from its seven parts, from formatted
    // name through suffix.
    PersonNameData nameDetails = details.name;
    SystemUiStyle name;
    if (nameDetails == null) {
      name = null;
    } else {
      name = new SystemUiStyle(nameDetails.formattedName, nameDetails.pronunciation, nameDetails.prefix, nameDetails.first, nameDetails.middle, nameDetails.last, nameDetails.suffix);
    }

    String organization = details.organization;
    String title = details.title;

    StatusResponse[] phones = details.phones;
    ArrayList phoneList = new ArrayList<>();
    if (phones != null) {
      for (int index = 0; index < phones.length; index++) {
        StatusResponse phone = phones[index];
        if (phone != null) {
          // Arguments are passed message first, then statusCode.
          phoneList.add(new Phone(phone.message, phone.statusCode));
        }
      }
    }

    EmailData[] emails = details.emails;
    ArrayList emailList = new ArrayList<>();
    if (emails != null) {
      for (int index = 0; index < emails.length; index++) {
        EmailData email = emails[index];
        if (email != null) {
          // Same field order as getEmail, so contact emails and a standalone email convert
          // identically.
          emailList.add(new Email(email.type, email.address, email.subject, email.body));
        }
      }
    }

    String[] urls = details.urls;
    // Arrays.asList gives a fixed-size view backed by details.urls, so adding to it throws. A null
    // array gives a growable empty ArrayList instead.
    List urlList = urls != null ? Arrays.asList(urls) : new ArrayList<>();

    // Each address keeps its type and its line array as stored.
    AddressData[] addresses = details.addresses;
    ArrayList addressList = new ArrayList<>();
    if (addresses != null) {
      for (int index = 0; index < addresses.length; index++) {
        AddressData address = addresses[index];
        if (address != null) {
          addressList.add(new Address(address.type, address.addressLines));
        }
      }
    }

    // The name, organization and title go through as given, while the four lists are passed in the
    // order phones, emails, urls, addresses.
    return new SystemUiStyle(name, organization, title, phoneList, emailList, urlList, addressList);
  }

  /**
   * Kind 11 ignores the result. Every other kind expects a PlatformChannelHandler delegate whose
   * own delegate is a w4.TaskCompletionSource, and tries to cancel that source's task no matter
   * what result value arrives.
   */
  @Override
  public void a(Object result) {
    switch (this.kind) {
      case 11:
        return;
      default:
        ((w4.TaskCompletionSource) ((PlatformChannelHandler) this.delegate).delegate).task.trySetCanceled();
        return;
    }
  }

  /**
   * The image-reader methods below require an io.flutter.plugin.editing.j_2 delegate; acquired
   * images are rewrapped through toImageWrapper, so an empty acquire still gives null.
   */
  @Override
  public ImageProxy acquireLatestImage() {
    return toImageWrapper(((io.flutter.plugin.editing.j_2) this.delegate).acquireLatestImage());
  }

  /**
   * Handles accessibility messages whose map carries "type", a "data" map and, for node events, a
   * top-level "nodeId". The delegate must be an AccessibilityChannel.
   */
  @Override
  public void onMessage(Object message, ReplyHandler reply) {
    AccessibilityChannel handler = (AccessibilityChannel) this.delegate;
    // Without handler.handler the message is acknowledged with null and otherwise ignored. Every path
    // ends by replying null.
    if (handler.handler == null) {
      reply.onKeyResult(null);
      return;
    }

    // nodeId is read from the top-level map, while tooltip and announce read their message from
    // the nested data map.
    HashMap map = (HashMap) message;
    String type = (String) map.get("type");
    HashMap data = (HashMap) map.get("data");
    switch (type) {
      case "longPress":
        {
          // A missing nodeId means no event is sent for longPress, focus or tap, but the reply
          // still goes out at the end.
          Integer nodeId = (Integer) map.get("nodeId");
          if (nodeId != null) {
            io.flutter.view.AccessibilityMessageHandler accessibility = (io.flutter.view.AccessibilityMessageHandler) handler.handler;
            ((io.flutter.view.AccessibilityBridge) accessibility.bridge).sendAccessibilityEvent(nodeId, 2);
          }
          break;
        }
      case "focus":
        {
          Integer nodeId = (Integer) map.get("nodeId");
          if (nodeId != null) {
            io.flutter.view.AccessibilityMessageHandler accessibility = (io.flutter.view.AccessibilityMessageHandler) handler.handler;
            ((io.flutter.view.AccessibilityBridge) accessibility.bridge).sendAccessibilityEvent(nodeId, 8);
          }
          break;
        }
      case "tap":
        {
          Integer nodeId = (Integer) map.get("nodeId");
          if (nodeId != null) {
            io.flutter.view.AccessibilityMessageHandler accessibility = (io.flutter.view.AccessibilityMessageHandler) handler.handler;
            ((io.flutter.view.AccessibilityBridge) accessibility.bridge).sendAccessibilityEvent(nodeId, 1);
          }
          break;
        }
      case "tooltip":
        {
          String text = (String) data.get("message");
          if (text != null) {
            io.flutter.view.AccessibilityBridge bridge = (io.flutter.view.AccessibilityBridge) ((io.flutter.view.AccessibilityMessageHandler) handler.handler).bridge;
            // From API 28 up, a tooltip sends nothing; below that, its text goes out as a
            // window-state-changed event built by the bridge.
            if (Build.VERSION.SDK_INT >= 28) {
              break;
            }
            AccessibilityEvent event = bridge.obtainAccessibilityEvent(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            event.getText().add(text);
            bridge.sendAccessibilityEvent(event);
          }
          break;
        }
      case "announce":
        {
          String text = (String) data.get("message");
          if (text != null) {
            io.flutter.view.AccessibilityMessageHandler accessibility = (io.flutter.view.AccessibilityMessageHandler) handler.handler;
            // On API 36 and later a deprecation warning is logged, but the announcement is still
            // made on the root accessibility view.
            if (Build.VERSION.SDK_INT >= 36) {
              Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
            }
            ((io.flutter.view.AccessibilityBridge) accessibility.bridge).rootAccessibilityView.announceForAccessibility(text);
          }
          break;
        }
      default:
        break;
    }

    // Unknown types reach here as well, so every handled message gets exactly one null reply.
    reply.onKeyResult(null);
  }

  /**
   * The plane methods require an Image.Plane delegate and forward to it directly.
   */
  @Override
  public int getRowStride() {
    return ((Image.Plane) this.delegate).getRowStride();
  }

  /**
   * Closes the wrapped image reader through the j_2 delegate; this method does not reset any state
   * of the bridge.
   */
  @Override
  public void close() {
    ((io.flutter.plugin.editing.j_2) this.delegate).close();
  }

  @Override
  public int getPixelStride() {
    return ((Image.Plane) this.delegate).getPixelStride();
  }

  @Override
  public int getImageFormat() {
    return ((io.flutter.plugin.editing.j_2) this.delegate).getImageFormat();
  }

  /**
   * Kind 12 compares only the two delegates; the other bridge's kind is not checked. All other
   * kinds use identity, matching hashCode.
   */
  @Override
  public boolean equals(Object other) {
    switch (this.kind) {
      case 12:
        // Passes the other bridge's raw delegate to the u.ResolutionInfoInternal equals method.
        return other instanceof PlatformBridge && ((u.ResolutionInfoInternal) this.delegate).equals(((PlatformBridge) other).delegate);
      default:
        return super.equals(other);
    }
  }

  /**
   * valueType, like format below, is returned as the raw integer stored in BarcodeData.
   */
  @Override
  public int getValueType() {
    return ((BarcodeData) this.delegate).valueType;
  }

  /**
   * Returns the plane's buffer as given by Image.Plane, without duplicating it, so position
   * changes made by the caller affect that buffer.
   */
  @Override
  public ByteBuffer getBuffer() {
    return ((Image.Plane) this.delegate).getBuffer();
  }

  /**
   * A new v3.SQLiteEventStore is built on every call.
   */
  @Override
  public Object get() {
    d5.WallTimeClock wallClock = new d5.WallTimeClock();
    b4.UptimeClock uptimeClock = new b4.UptimeClock();
    // The delegate must be a PlatformChannelHandler whose get supplies the v3.SchemaManager; the
    // store is built with fresh wall and uptime clocks and the default event-store config.
    v3.SchemaManager schemaManager = (v3.SchemaManager) ((PlatformChannelHandler) this.delegate).get();
    return new v3.SQLiteEventStore(wallClock, uptimeClock, v3.EventStoreConfig.DEFAULT, schemaManager);
  }

  @Override
  public int getFormat() {
    return ((BarcodeData) this.delegate).format;
  }

  /**
   * Dimensions come straight from the wrapped reader, and the same values size the wrappers made
   * by toImageWrapper.
   */
  @Override
  public int getHeight() {
    return ((io.flutter.plugin.editing.j_2) this.delegate).getHeight();
  }

  @Override
  public Surface getSurface() {
    return ((io.flutter.plugin.editing.j_2) this.delegate).getSurface();
  }

  /**
   * LabeledText receives the title first, then the url, then false.
   */
  @Override
  public LabeledText getUrl() {
    UrlData value = ((BarcodeData) this.delegate).url;
    return value != null ? new LabeledText(value.title, value.url, false) : null;
  }

  @Override
  public int getWidth() {
    return ((io.flutter.plugin.editing.j_2) this.delegate).getWidth();
  }

  /**
   * Clears the listener on the wrapped reader; whatever was set through
   * setOnImageAvailableListener is no longer called after this.
   */
  @Override
  public void clearOnImageAvailableListener() {
    ((io.flutter.plugin.editing.j_2) this.delegate).clearOnImageAvailableListener();
  }

  /**
   * Together with equals, this keeps hashing consistent: kind 12 bridges with equal resolution
   * info land in the same hash bucket.
   */
  @Override
  public int hashCode() {
    // Kind 12 defers to the wrapped u.ResolutionInfoInternal value. Other kinds keep identity hashing.
    switch (this.kind) {
      case 12:
        return ((u.ResolutionInfoInternal) this.delegate).hashCode();
      default:
        return super.hashCode();
    }
  }

  /**
   * The caller's listener is not registered directly: it goes into an i0.c_2 together with this
   * bridge and 7, and that wrapper is what the reader receives.
   */
  @Override
  public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
    ((io.flutter.plugin.editing.j_2) this.delegate).setOnImageAvailableListener(new i0.c_2(this, listener, 7), executor);
  }

  @Override
  public int getMaxImages() {
    return ((io.flutter.plugin.editing.j_2) this.delegate).getMaxImages();
  }

  /**
   * Like acquireLatestImage, a null image from the reader comes back as null rather than as a
   * wrapper.
   */
  @Override
  public ImageProxy acquireNextImage() {
    return toImageWrapper(((io.flutter.plugin.editing.j_2) this.delegate).acquireNextImage());
  }

  /**
   * Phone receives message first, then statusCode, the same order used for contact phones.
   */
  @Override
  public Phone getPhone() {
    StatusResponse value = ((BarcodeData) this.delegate).phone;
    return value != null ? new Phone(value.message, value.statusCode) : null;
  }

  /**
   * Dispatches method calls by kind: 25 serves localization, 27 goes to handleSystemMethod, and
   * any other kind handles platform-view calls. The platform-view path expects a
   * PlatformChannelHandler delegate whose own delegate is a DelegatingAdapter holding a
   * PlatformViewsController2.
   */
  @Override
  public void onMethodCall(ResourceHolder call, CallResult result) {
    switch (this.kind) {
      case 25:
        {
          u0.PlatformChannel handler = (u0.PlatformChannel) this.delegate;
          if ((PlatformCallHandler) handler.messageHandler != null) {
            // Only Localization.getStringResource is handled. locale is optional and is passed as
            // null when absent. When handler.messageHandler is null, no reply is sent.
            if (!((String) call.primary).equals("Localization.getStringResource")) {
              result.notImplemented();
            } else {
              JSONObject arguments = (JSONObject) call.secondary;
              try {
                String key = arguments.getString("key");
                // has is checked first so that a missing locale becomes null instead of throwing;
                // a missing key still throws JSONException and becomes an error reply.
                String locale = arguments.has("locale") ? arguments.getString("locale") : null;
                result.success(((PlatformCallHandler) handler.messageHandler).getStringResource(key, locale));
              } catch (JSONException e) {
                result.error("error", e.getMessage(), null);
              }
            }
          }
          return;
        }
      case 27:
        this.handleSystemMethod(call, result);
        return;
      default:
        {
          PlatformChannelHandler channelHandler = (PlatformChannelHandler) this.delegate;
          DelegatingAdapter controller = (DelegatingAdapter) channelHandler.delegate;
          // With no controller nothing replies, including for unknown methods.
          if (controller != null) {
            String method = (String) call.primary;
            Object arguments = call.secondary;
            switch (method) {
              case "create":
                {
                  // Arguments arrive as a map with id, viewType, direction and optional params
                  // bytes; the wrap of params only runs when the key is present.
                  Map map = (Map) arguments;
                  if (map.containsKey("params")) {
                    ByteBuffer.wrap((byte[]) map.get("params"));
                  }
                  // Unboxing id and direction first makes a missing or non-integer value fail
                  // before the registry check; those failures are not IllegalStateException, so
                  // they escape the catch and send no reply.
                  try {
                    ((Integer) map.get("id")).intValue();
                    String viewType = (String) map.get("viewType");
                    ((Integer) map.get("direction")).intValue();
                    // An unregistered viewType gives an error reply that carries the stack trace
                    // text, and no view is created.
                    if (((io.flutter.plugin.platform.PlatformViewsController2) controller.delegate).registry.viewFactories.get(viewType) == null) {
                      throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
                    }
                    ((io.flutter.plugin.platform.PlatformViewsController2) controller.delegate).createView((Integer) map.get("id"), viewType, map.get("params"), (Integer) map.get("direction"));
                    result.success(null);
                    break;
                  } catch (IllegalStateException e) {
                    result.error("error", Log.getStackTraceString(e), null);
                    break;
                  }
                }
              case "clearFocus":
                {
                  // Unboxing a null id throws before the try, and that throw is not caught.
                  int viewId = (Integer) arguments;
                  try {
                    if (((io.flutter.plugin.platform.PlatformViewsController2) controller.delegate).platformViews.get(viewId) != null) {
                      ((io.flutter.plugin.platform.PlatformViewsController2) controller.delegate).platformViews.get(viewId).clearFocus();
                      result.success(null);
                      break;
                    }
                    // An unknown id is logged and still answered with success, so callers cannot
                    // tell it apart from a real clear.
                    Log.e("PlatformViewsController2", "Clearing focus on an unknown view with id: " + viewId);
                    result.success(null);
                    break;
                  } catch (IllegalStateException e) {
                    result.error("error", Log.getStackTraceString(e), null);
                    break;
                  }
                }
              case "touch":
                {
                  // The list must hold at least 16 entries. The casts and unboxing on entries 3 to
                  // 15 check their types before any dispatch, throwing ClassCastException or
                  // NullPointerException outside the try.
                  List list = (List) arguments;
                  int viewId = (Integer) list.get(0);
                  Number downTime = (Number) list.get(1);
                  Number eventTime = (Number) list.get(2);
                  ((Integer) list.get(3)).getClass();
                  ((Integer) list.get(4)).getClass();
                  list.get(5);
                  list.get(6);
                  ((Integer) list.get(7)).getClass();
                  ((Integer) list.get(8)).getClass();
                  ((Double) list.get(9)).getClass();
                  ((Double) list.get(10)).getClass();
                  ((Integer) list.get(11)).getClass();
                  ((Integer) list.get(12)).getClass();
                  ((Integer) list.get(13)).getClass();
                  ((Integer) list.get(14)).getClass();
                  ((Number) list.get(15)).longValue();
                  try {
                    io.flutter.plugin.platform.PlatformViewsController2 views = (io.flutter.plugin.platform.PlatformViewsController2) controller.delegate;
                    // The screen density is read from the controller's context on every touch call
                    // and passed to touch along with the whole argument list.
                    float density = views.context.getResources().getDisplayMetrics().density;
                    if (views.platformViews.get(viewId) != null) {
                      views.touch(views.platformViews.get(viewId), list, density);
                      result.success(null);
                      break;
                    }
                    // As with clearFocus, a touch for an unknown view is logged and then answered
                    // with success.
                    Log.e("PlatformViewsController2", "Sending touch to an unknown view with id: " + viewId);
                    result.success(null);
                    break;
                  } catch (IllegalStateException e) {
                    result.error("error", Log.getStackTraceString(e), null);
                    break;
                  }
                }
              case "setDirection":
                {
                  // Both id and direction must be present integers; a missing or wrongly typed
                  // value throws before the try.
                  Map map = (Map) arguments;
                  int viewId = (Integer) map.get("id");
                  ((Integer) map.get("direction")).getClass();
                  try {
                    if (((io.flutter.plugin.platform.PlatformViewsController2) controller.delegate).platformViews.get(viewId) != null) {
                      ((io.flutter.plugin.platform.PlatformViewsController2) controller.delegate).platformViews.get(viewId).setLayoutDirection((Integer) map.get("direction"));
                      result.success(null);
                      break;
                    }
                    Log.e("PlatformViewsController2", "Setting direction to an unknown view with id: " + viewId);
                    result.success(null);
                    break;
                  } catch (IllegalStateException e) {
                    result.error("error", Log.getStackTraceString(e), null);
                    break;
                  }
                }
              // Without a FlutterJNI instance the reply is false instead of an error.
              case "isSurfaceControlEnabled":
                {
                  FlutterJNI jni = ((io.flutter.plugin.platform.PlatformViewsController2) controller.delegate).flutterJNI;
                  result.success(jni != null ? jni.IsSurfaceControlEnabled() : false);
                  break;
                }
              case "dispose":
                {
                  // Disposal goes through the adapter's disposeView, not the controller it wraps,
                  // and only IllegalStateException turns into an error reply.
                  int viewId = (Integer) ((Map) arguments).get("id");
                  try {
                    controller.disposeView(viewId);
                    result.success(null);
                    break;
                  } catch (IllegalStateException e) {
                    result.error("error", Log.getStackTraceString(e), null);
                    break;
                  }
                }
              default:
                result.notImplemented();
                break;
            }
          }
          return;
        }
    }
  }

  /**
   * All fourteen driver-license fields are passed in declaration order, from document type through
   * issuing country.
   */
  @Override
  public DriverLicense getDriverLicense() {
    DriverLicenseData value = ((BarcodeData) this.delegate).driverLicense;
    return value != null ? new DriverLicense(value.documentType, value.firstName, value.middleName, value.lastName, value.gender, value.addressStreet, value.addressCity, value.addressState, value.addressZip, value.licenseNumber, value.issueDate, value.expiryDate, value.birthDate, value.issuingCountry) : null;
  }

  @Override
  public String getRawValue() {
    return ((BarcodeData) this.delegate).rawValue;
  }

  /**
   * The delegate must be a v3.SQLiteEventStore, and the count of deleted rows is returned boxed as
   * the Object result.
   */
  @Override
  public Object s() {
    v3.SQLiteEventStore store = (v3.SQLiteEventStore) this.delegate;
    // Rows whose timestamp_ms is strictly below store.wallClock.getTime() minus
    // store.config.eventCleanUpAge are deleted. Example: 100000 minus 40000 gives a cutoff of
    // 60000, so a row at exactly 60000 stays.
    long cutoff = store.wallClock.getTime() - store.config.eventCleanUpAge;
    SQLiteDatabase database = store.getDb();
    // The delete runs inside a transaction, so it either fully applies or leaves the table
    // untouched.
    database.beginTransaction();

    int deleted;
    try {
      deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
      // Reached only when delete returns normally; an exception skips it, so endTransaction rolls
      // back instead of committing.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }

    return deleted;
  }

  @Override
  public String toString() {
    // Kind 12 prints the resolution info itself; other kinds use Object's default form of class
    // name and hash.
    switch (this.kind) {
      case 12:
        return ((u.ResolutionInfoInternal) this.delegate).toString();
      default:
        return super.toString();
    }
  }

  /**
   * Reads a little-endian 32-bit value from the byte-array delegate at offset, which needs offset
   * to offset plus 3 in range. Example: 01 00 00 00 gives 1, while 00 00 00 80 gives a negative
   * int and throws.
   */
  public int readUint32(int offset) {
    byte[] bytes = (byte[]) this.delegate;
    // The low three bytes are masked with 0xff so their sign bits cannot spill into higher bits.
    int low = bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16;
    // The top byte is not masked; shifting it left by 24 leaves only its own eight bits, so a top
    // byte of 0x80 or more makes value negative.
    int value = bytes[offset + 3] << 24 | low;
    // Accepted values therefore lie between 0 and 0x7FFFFFFF.
    if (value < 0) {
      throw new d3.ExceptionWithContext(null, "Encountered small uint that is out of range at offset 0x%x", offset);
    }
    return value;
  }

  @Override
  public void onFailure(Throwable error) {
    // On failure the ImageProxy delegate is closed; the failure itself is not inspected.
    try {
      ((ImageProxy) this.delegate).close();
    } catch (Throwable thrown) {
      // Any throwable from close is rethrown unchanged, even a checked one.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Little-endian 16-bit read with both bytes masked, so the result is always 0 to 65535; for
   * example, bytes 0x34 then 0x12 give 0x1234, which is 4660.
   */
  public int readUint16(int offset) {
    byte[] bytes = (byte[]) this.delegate;
    return bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8;
  }

  /**
   * Computes the axis-aligned box around the corner points. Example: points (1,5) and (4,2) give
   * Rect(1, 2, 4, 5). A null array gives null, while an empty array leaves the sentinels in place
   * and gives left and top Integer.MAX_VALUE, right and bottom Integer.MIN_VALUE.
   */
  @Override
  public Rect getBoundingBox() {
    Point[] points = ((BarcodeData) this.delegate).cornerPoints;
    if (points != null) {
      // Each bound starts at the opposite extreme so that the first point replaces all four
      // values.
      int maxX = Integer.MIN_VALUE;
      int minX = Integer.MAX_VALUE;
      int minY = Integer.MAX_VALUE;
      int maxY = Integer.MIN_VALUE;
      for (int index = 0; index < points.length; index++) {
        Point point = points[index];
        minX = Math.min(minX, point.x);
        maxX = Math.max(maxX, point.x);
        minY = Math.min(minY, point.y);
        maxY = Math.max(maxY, point.y);
      }
      return new Rect(minX, minY, maxX, maxY);
    } else {
      return null;
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    // The cast to E is erased at runtime and never fails, and E is inferred as an unchecked type
    // at the call site, so the original throwable propagates without a throws clause; the
    // RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (E) thrown;
  }
}
