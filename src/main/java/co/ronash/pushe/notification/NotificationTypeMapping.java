package co.ronash.pushe.notification;

/**
 * Maps BuildStep ordinals to case numbers 1 to 9, so switches keep working if the enum
 * constants are reordered.
 */
public final class NotificationTypeMapping {
    // Ordinal-to-case table used by switch statements over BuildStep.
    public static final int[] $SwitchMap$co$ronash$pushe$notification$BuildStep = new int[BuildStep.values().length];

    static {
        // The array is sized from values(); a constant not listed here stays 0, which matches no
        // case label.
        $SwitchMap$co$ronash$pushe$notification$BuildStep[BuildStep.BACKGROUND_IMAGE_DOWNLOAD.ordinal()] = 1;
        $SwitchMap$co$ronash$pushe$notification$BuildStep[BuildStep.IMAGE_DOWNLOAD.ordinal()] = 2;
        $SwitchMap$co$ronash$pushe$notification$BuildStep[BuildStep.ICON_DOWNLOAD.ordinal()] = 3;
        $SwitchMap$co$ronash$pushe$notification$BuildStep[BuildStep.SMALL_ICON_DOWNLOAD.ordinal()] = 4;
        $SwitchMap$co$ronash$pushe$notification$BuildStep[BuildStep.LARGE_ICON_DOWNLOAD.ordinal()] = 5;
        $SwitchMap$co$ronash$pushe$notification$BuildStep[BuildStep.DIALOG_ICON_DOWNLOAD.ordinal()] = 6;
        $SwitchMap$co$ronash$pushe$notification$BuildStep[BuildStep.SOUND_DOWNLOAD.ordinal()] = 7;
        $SwitchMap$co$ronash$pushe$notification$BuildStep[BuildStep.UNKNOWN.ordinal()] = 8;
        $SwitchMap$co$ronash$pushe$notification$BuildStep[BuildStep.CONTENT.ordinal()] = 9;
    }
}
