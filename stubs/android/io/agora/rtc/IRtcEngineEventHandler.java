// Stand-in for the Agora RTC SDK (io.agora.rtc): the engine's callbacks (none fire here).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
}
