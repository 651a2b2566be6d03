/*
 * Groups app-wide string constants in nested interfaces, whose fields are implicitly static and
 * final.
 */
package com.norvato.lightpulseflash.liter;

public class Constants {

    /**
     * The notification channel of MyService.
     */
    public interface BACKGROUND_SERVICE {
        String name = "LightPulseFlash pulse";
    }
}
