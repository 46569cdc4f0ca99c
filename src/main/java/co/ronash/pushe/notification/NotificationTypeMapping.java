package co.ronash.pushe.notification;

/**
 * Maps NotificationBuildStep ordinals to case numbers 1 to 9, so switches keep working if the enum
 * constants are reordered.
 */
public final class NotificationTypeMapping {
    // Ordinal-to-case table used by switch statements over NotificationBuildStep.
    public static final int[] $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep = new int[NotificationBuildStep.values().length];

    static {
        // The array is sized from values(); a constant not listed here stays 0, which matches no
        // case label.
        $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep[NotificationBuildStep.BACKGROUND_IMAGE_DOWNLOAD.ordinal()] = 1;
        $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep[NotificationBuildStep.IMAGE_DOWNLOAD.ordinal()] = 2;
        $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep[NotificationBuildStep.ICON_DOWNLOAD.ordinal()] = 3;
        $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep[NotificationBuildStep.SMALL_ICON_DOWNLOAD.ordinal()] = 4;
        $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep[NotificationBuildStep.LARGE_ICON_DOWNLOAD.ordinal()] = 5;
        $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep[NotificationBuildStep.DIALOG_ICON_DOWNLOAD.ordinal()] = 6;
        $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep[NotificationBuildStep.SOUND_DOWNLOAD.ordinal()] = 7;
        $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep[NotificationBuildStep.UNKNOWN.ordinal()] = 8;
        $SwitchMap$co$ronash$pushe$notification$NotificationBuildStep[NotificationBuildStep.CONTENT.ordinal()] = 9;
    }
}
