/*
 * Looks up the slideshow layout's views into the SlideShowActivity fields and sends taps on the
 * sound button and the arrow frame to its onViewClicked method. Each lookup throws at once if the
 * id is missing or the view has the wrong type. unbind nulls every field, removes both click
 * listeners and may run only once.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shawnlin.numberpicker.NumberPicker;

import ir.dalviro.successtools.R;

import ss.com.bannerslider.views.BannerSlider;

public class SlideShowActivity_ViewBinding implements Unbinder {
  private SlideShowActivity target;

  /**
   * The sound button and the arrow frame are kept here only so that unbind can detach their click
   * listeners.
   */
  private View view2131296638;

  private View view2131296639;

  public SlideShowActivity_ViewBinding(final SlideShowActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerSlider = Utils.findRequiredViewAsType(source, R.id.banner_slider, "field 'bannerSlider'", BannerSlider.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'numberPicker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.slider_img_sound, "field 'sliderImgSound' and method 'onViewClicked'");
    target.sliderImgSound = Utils.castView(view, R.id.slider_img_sound, "field 'sliderImgSound'", ImageView.class);
    view2131296638 = view;
    // Debounced, so a second tap arriving before the first is dispatched does not toggle the sound
    // or the panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sliderLlSetting = Utils.findRequiredViewAsType(source, R.id.slider_ll_setting, "field 'sliderLlSetting'", LinearLayout.class);
    target.sliderRlSetting = Utils.findRequiredViewAsType(source, R.id.slider_rl_setting, "field 'sliderRlSetting'", RelativeLayout.class);
    // The arrow frame, not the arrow image inside it, receives the click. sliderImgArrow is bound
    // separately and is only rotated.
    view = Utils.findRequiredView(source, R.id.slider_ll_arrow, "field 'sliderLlArrow' and method 'onViewClicked'");
    target.sliderLlArrow = Utils.castView(view, R.id.slider_ll_arrow, "field 'sliderLlArrow'", FrameLayout.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sliderImgArrow = Utils.findRequiredViewAsType(source, R.id.slider_img_arrow, "field 'sliderImgArrow'", ImageView.class);
  }

  @Override
  public final void unbind() {
    SlideShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat call throw instead of touching views that
    // were already released.
    this.target = null;

    target.toolbar = null;
    target.bannerSlider = null;
    target.numberPicker = null;
    target.sliderImgSound = null;
    target.sliderLlSetting = null;
    target.sliderRlSetting = null;
    target.sliderLlArrow = null;
    target.sliderImgArrow = null;

    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
