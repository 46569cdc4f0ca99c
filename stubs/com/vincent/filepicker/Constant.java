// Stand-in for MultiType-FilePicker (com.vincent.filepicker), which is not served: the request code,
// result key and extra the audio picker uses.
package com.vincent.filepicker;

public final class Constant {

    public static final String MAX_NUMBER = "MaxNumber";
    public static final int REQUEST_CODE_PICK_AUDIO = 0x300;
    public static final String RESULT_PICK_AUDIO = "ResultPickAudio";

    private Constant() {
    }
}
