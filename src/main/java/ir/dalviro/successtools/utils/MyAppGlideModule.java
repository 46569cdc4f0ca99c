/*
 * Extends AppGlideModule without overriding anything, so Glide's defaults stay.
 */
package ir.dalviro.successtools.utils;

public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {}
