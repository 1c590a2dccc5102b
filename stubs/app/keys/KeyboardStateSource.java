// Stand-in for Flutter's KeyboardChannel.KeyboardMethodHandler: the keys the engine holds pressed (physical key to logical key).
package app.keys;

import java.util.Map;

public interface KeyboardStateSource {
    Map<Long, Long> getKeyboardState();
}
