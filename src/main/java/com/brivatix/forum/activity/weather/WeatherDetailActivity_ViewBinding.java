/*
 * Connects a WeatherDetailActivity to the views of its layout through ButterKnife. The constructor
 * looks up each required view by resource id, casts it to the declared widget type and stores it
 * straight into the activity's fields. Later, unbind sets every one of those fields back to null.
 * Binding must run after the activity's content view is set, because the lookups search the
 * window's decor view hierarchy. The binder keeps the activity in target between the two calls,
 * and unbind clears it, so one binder instance can be unbound only once.
 */
package com.brivatix.forum.activity.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.CyclePaiViewPager;
import com.cyrofen.base.wedgit.CircleIndicator;
import com.cyrofen.base.wedgit.WeatherView.Weather24HourView;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object as its handle for
 * releasing views; it has no state besides target.
 */
public class WeatherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as the sign that
   * bindings are already cleared and throws instead of clearing twice.
   */
  public WeatherDetailActivity target;

  /**
   * Convenience entry for an activity that binds against the whole window by passing the decor
   * view as the search root. If setContentView has not run yet, the layout's ids are absent from
   * that tree and the first required lookup fails.
   */
  @UiThread
  public WeatherDetailActivity_ViewBinding(WeatherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's findRequiredView throws IllegalStateException when the
   * id is not found under source, and castView throws the same exception type when the view has a
   * different class. The quoted field string is used only to name the field in that message.
   */
  @UiThread
  public WeatherDetailActivity_ViewBinding(WeatherDetailActivity target, View source) {
    // Stored before any lookup so unbind has an activity to clear; if a lookup throws, the
    // constructor never returns, so no caller ever receives this binder.
    this.target = target;

    // Lookups run in the order written, so a failure partway leaves the earlier activity fields
    // assigned and the later ones untouched. findRequiredViewAsType is the one-call form of the
    // findRequiredView-plus-castView pattern used on the following lines, with the same ImageView
    // check.
    target.sdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_weather_head, "field 'sdvHead'", ImageView.class);
    target.imvWeatherTerm = Utils.castView(Utils.findRequiredView(source, R.id.imv_weather_term, "field 'imvWeatherTerm'"), R.id.imv_weather_term, "field 'imvWeatherTerm'", ImageView.class);
    target.tvHeaderTemperature = Utils.castView(Utils.findRequiredView(source, R.id.tv_header_temperature, "field 'tvHeaderTemperature'"), R.id.tv_header_temperature, "field 'tvHeaderTemperature'", TextView.class);
    target.tvHeaderCity = Utils.castView(Utils.findRequiredView(source, R.id.tv_header_city, "field 'tvHeaderCity'"), R.id.tv_header_city, "field 'tvHeaderCity'", TextView.class);
    target.tv_lunar = Utils.castView(Utils.findRequiredView(source, R.id.tv_lunar, "field 'tv_lunar'"), R.id.tv_lunar, "field 'tv_lunar'", TextView.class);
    // No cast here: the field receives the plain View, so a widget of any class with this id is
    // accepted.
    target.viewHeaderLine = Utils.findRequiredView(source, R.id.view_header_line, "field 'viewHeaderLine'");
    target.tvHeaderWeather = Utils.castView(Utils.findRequiredView(source, R.id.tv_header_weather, "field 'tvHeaderWeather'"), R.id.tv_header_weather, "field 'tvHeaderWeather'", TextView.class);
    target.tvWind = Utils.castView(Utils.findRequiredView(source, R.id.tv_wind, "field 'tvWind'"), R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.tvWindValue = Utils.castView(Utils.findRequiredView(source, R.id.tv_wind_value, "field 'tvWindValue'"), R.id.tv_wind_value, "field 'tvWindValue'", TextView.class);
    target.tvRay = Utils.castView(Utils.findRequiredView(source, R.id.tv_ray, "field 'tvRay'"), R.id.tv_ray, "field 'tvRay'", TextView.class);
    // The layout must declare Weather24HourView or a subclass at this id; a plain View or other
    // widget there makes castView throw.
    target.weather24HourView = Utils.castView(Utils.findRequiredView(source, R.id.weather24HourView, "field 'weather24HourView'"), R.id.weather24HourView, "field 'weather24HourView'", Weather24HourView.class);
    target.tvRayValue = Utils.castView(Utils.findRequiredView(source, R.id.tv_ray_value, "field 'tvRayValue'"), R.id.tv_ray_value, "field 'tvRayValue'", TextView.class);
    target.tvIndex = Utils.castView(Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex'"), R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvIndexValue = Utils.castView(Utils.findRequiredView(source, R.id.tv_index_value, "field 'tvIndexValue'"), R.id.tv_index_value, "field 'tvIndexValue'", TextView.class);
    // The three forecast rows follow one pattern, with an icon, a day label, a weather text, a
    // divider View, an index text and a temperature text per row. Adding a fourth row means six
    // more lookups here and six more null assignments in unbind.
    target.imvWeatherFirst = Utils.castView(Utils.findRequiredView(source, R.id.imv_weather_first, "field 'imvWeatherFirst'"), R.id.imv_weather_first, "field 'imvWeatherFirst'", ImageView.class);
    target.tvFirstDay = Utils.castView(Utils.findRequiredView(source, R.id.tv_first_day, "field 'tvFirstDay'"), R.id.tv_first_day, "field 'tvFirstDay'", TextView.class);
    target.tvFirstDayWeather = Utils.castView(Utils.findRequiredView(source, R.id.tv_first_day_weather, "field 'tvFirstDayWeather'"), R.id.tv_first_day_weather, "field 'tvFirstDayWeather'", TextView.class);
    target.viewFirstDayLine = Utils.findRequiredView(source, R.id.view_first_day_line, "field 'viewFirstDayLine'");
    target.tvFirstDayIndex = Utils.castView(Utils.findRequiredView(source, R.id.tv_first_day_index, "field 'tvFirstDayIndex'"), R.id.tv_first_day_index, "field 'tvFirstDayIndex'", TextView.class);
    target.tvFirstDayTemperature = Utils.castView(Utils.findRequiredView(source, R.id.tv_first_day_temperature, "field 'tvFirstDayTemperature'"), R.id.tv_first_day_temperature, "field 'tvFirstDayTemperature'", TextView.class);
    target.imvWeatherSecond = Utils.castView(Utils.findRequiredView(source, R.id.imv_weather_second, "field 'imvWeatherSecond'"), R.id.imv_weather_second, "field 'imvWeatherSecond'", ImageView.class);
    target.tvSecondDay = Utils.castView(Utils.findRequiredView(source, R.id.tv_second_day, "field 'tvSecondDay'"), R.id.tv_second_day, "field 'tvSecondDay'", TextView.class);
    target.tvSecondDayWeather = Utils.castView(Utils.findRequiredView(source, R.id.tv_second_day_weather, "field 'tvSecondDayWeather'"), R.id.tv_second_day_weather, "field 'tvSecondDayWeather'", TextView.class);
    target.viewSecondDayLine = Utils.findRequiredView(source, R.id.view_second_day_line, "field 'viewSecondDayLine'");
    target.tvSecondDayIndex = Utils.castView(Utils.findRequiredView(source, R.id.tv_second_day_index, "field 'tvSecondDayIndex'"), R.id.tv_second_day_index, "field 'tvSecondDayIndex'", TextView.class);
    target.tvSecondDayTemperature = Utils.castView(Utils.findRequiredView(source, R.id.tv_second_day_temperature, "field 'tvSecondDayTemperature'"), R.id.tv_second_day_temperature, "field 'tvSecondDayTemperature'", TextView.class);
    target.imvWeatherThird = Utils.castView(Utils.findRequiredView(source, R.id.imv_weather_third, "field 'imvWeatherThird'"), R.id.imv_weather_third, "field 'imvWeatherThird'", ImageView.class);
    target.tvThirdDay = Utils.castView(Utils.findRequiredView(source, R.id.tv_third_day, "field 'tvThirdDay'"), R.id.tv_third_day, "field 'tvThirdDay'", TextView.class);
    target.tvThirdDayWeather = Utils.castView(Utils.findRequiredView(source, R.id.tv_third_day_weather, "field 'tvThirdDayWeather'"), R.id.tv_third_day_weather, "field 'tvThirdDayWeather'", TextView.class);
    target.viewThirdDayLine = Utils.findRequiredView(source, R.id.view_third_day_line, "field 'viewThirdDayLine'");
    target.tvThirdDayIndex = Utils.castView(Utils.findRequiredView(source, R.id.tv_third_day_index, "field 'tvThirdDayIndex'"), R.id.tv_third_day_index, "field 'tvThirdDayIndex'", TextView.class);
    target.tvThirdDayTemperature = Utils.castView(Utils.findRequiredView(source, R.id.tv_third_day_temperature, "field 'tvThirdDayTemperature'"), R.id.tv_third_day_temperature, "field 'tvThirdDayTemperature'", TextView.class);
    // Bound like any other text view; whatever it triggers is set up by the activity, since no
    // listener is attached in this binder.
    target.tvSee15Day = Utils.castView(Utils.findRequiredView(source, R.id.tv_see_15_day, "field 'tvSee15Day'"), R.id.tv_see_15_day, "field 'tvSee15Day'", TextView.class);
    target.imvAdviseTemperature = Utils.castView(Utils.findRequiredView(source, R.id.imv_advise_temperature, "field 'imvAdviseTemperature'"), R.id.imv_advise_temperature, "field 'imvAdviseTemperature'", ImageView.class);
    target.tvAdviseTemperature = Utils.castView(Utils.findRequiredView(source, R.id.tv_advise_temperature, "field 'tvAdviseTemperature'"), R.id.tv_advise_temperature, "field 'tvAdviseTemperature'", TextView.class);
    target.tvAdviseTemperatureDetail = Utils.castView(Utils.findRequiredView(source, R.id.tv_advise_temperature_detail, "field 'tvAdviseTemperatureDetail'"), R.id.tv_advise_temperature_detail, "field 'tvAdviseTemperatureDetail'", TextView.class);
    target.imvAdviseRay = Utils.castView(Utils.findRequiredView(source, R.id.imv_advise_ray, "field 'imvAdviseRay'"), R.id.imv_advise_ray, "field 'imvAdviseRay'", ImageView.class);
    target.tvAdviseRay = Utils.castView(Utils.findRequiredView(source, R.id.tv_advise_ray, "field 'tvAdviseRay'"), R.id.tv_advise_ray, "field 'tvAdviseRay'", TextView.class);
    target.tvAdviseRayDetail = Utils.castView(Utils.findRequiredView(source, R.id.tv_advise_ray_detail, "field 'tvAdviseRayDetail'"), R.id.tv_advise_ray_detail, "field 'tvAdviseRayDetail'", TextView.class);
    target.imvAdvisePm = Utils.castView(Utils.findRequiredView(source, R.id.imv_advise_pm, "field 'imvAdvisePm'"), R.id.imv_advise_pm, "field 'imvAdvisePm'", ImageView.class);
    target.tvAdvisePm = Utils.castView(Utils.findRequiredView(source, R.id.tv_advise_pm, "field 'tvAdvisePm'"), R.id.tv_advise_pm, "field 'tvAdvisePm'", TextView.class);
    target.tvAdvisePmDetail = Utils.castView(Utils.findRequiredView(source, R.id.tv_advise_pm_detail, "field 'tvAdvisePmDetail'"), R.id.tv_advise_pm_detail, "field 'tvAdvisePmDetail'", TextView.class);
    target.imvAdviseClothes = Utils.castView(Utils.findRequiredView(source, R.id.imv_advise_clothes, "field 'imvAdviseClothes'"), R.id.imv_advise_clothes, "field 'imvAdviseClothes'", ImageView.class);
    target.tvAdviseClothes = Utils.castView(Utils.findRequiredView(source, R.id.tv_advise_clothes, "field 'tvAdviseClothes'"), R.id.tv_advise_clothes, "field 'tvAdviseClothes'", TextView.class);
    target.tvAdviseClothesDetail = Utils.castView(Utils.findRequiredView(source, R.id.tv_advise_clothes_detail, "field 'tvAdviseClothesDetail'"), R.id.tv_advise_clothes_detail, "field 'tvAdviseClothesDetail'", TextView.class);
    // The root container is bound as FrameLayout, so changing the layout root to another type
    // would fail at this cast.
    target.activityWeatherDetail = Utils.castView(Utils.findRequiredView(source, R.id.activity_weather_detail, "field 'activityWeatherDetail'"), R.id.activity_weather_detail, "field 'activityWeatherDetail'", FrameLayout.class);
    target.rl_toolbar = Utils.castView(Utils.findRequiredView(source, R.id.rl_toolbar, "field 'rl_toolbar'"), R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.iv_back = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_add_city = Utils.castView(Utils.findRequiredView(source, R.id.iv_add_city, "field 'iv_add_city'"), R.id.iv_add_city, "field 'iv_add_city'", ImageView.class);
    target.rl_ad = Utils.castView(Utils.findRequiredView(source, R.id.rl_ad, "field 'rl_ad'"), R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    // The pager and indicator are bound alongside rl_ad. Both must be present in the layout even
    // when the ad area is hidden, since visibility does not affect the required lookup.
    target.cycleViewpager = Utils.castView(Utils.findRequiredView(source, R.id.cycleViewpager, "field 'cycleViewpager'"), R.id.cycleViewpager, "field 'cycleViewpager'", CyclePaiViewPager.class);
    target.indicator_default = Utils.castView(Utils.findRequiredView(source, R.id.indicator_default, "field 'indicator_default'"), R.id.indicator_default, "field 'indicator_default'", CircleIndicator.class);
    // Last lookup; like the other divider fields it takes an uncast View.
    target.tv_ad_divide = Utils.findRequiredView(source, R.id.tv_ad_divide, "field 'tv_ad_divide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because this.target is cleared on the next step, yet the fields
    // below still have to be reached through the activity.
    WeatherDetailActivity target = this.target;
    // Guards against a second unbind: after the first call target is null, so repeating the call
    // throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder stops referencing the activity even if the resets
    // below were interrupted.
    this.target = null;

    // Each field assigned in the constructor is reset here, so the activity stops holding its
    // views, and any activity code that reads these fields afterwards sees null. A field added to
    // the constructor needs a matching line in this list.
    target.sdvHead = null;
    target.imvWeatherTerm = null;
    target.tvHeaderTemperature = null;
    target.tvHeaderCity = null;
    target.tv_lunar = null;
    target.viewHeaderLine = null;
    target.tvHeaderWeather = null;
    target.tvWind = null;
    target.tvWindValue = null;
    target.tvRay = null;
    target.weather24HourView = null;
    target.tvRayValue = null;
    target.tvIndex = null;
    target.tvIndexValue = null;
    target.imvWeatherFirst = null;
    target.tvFirstDay = null;
    target.tvFirstDayWeather = null;
    target.viewFirstDayLine = null;
    target.tvFirstDayIndex = null;
    target.tvFirstDayTemperature = null;
    target.imvWeatherSecond = null;
    target.tvSecondDay = null;
    target.tvSecondDayWeather = null;
    target.viewSecondDayLine = null;
    target.tvSecondDayIndex = null;
    target.tvSecondDayTemperature = null;
    target.imvWeatherThird = null;
    target.tvThirdDay = null;
    target.tvThirdDayWeather = null;
    target.viewThirdDayLine = null;
    target.tvThirdDayIndex = null;
    target.tvThirdDayTemperature = null;
    target.tvSee15Day = null;
    target.imvAdviseTemperature = null;
    target.tvAdviseTemperature = null;
    target.tvAdviseTemperatureDetail = null;
    target.imvAdviseRay = null;
    target.tvAdviseRay = null;
    target.tvAdviseRayDetail = null;
    target.imvAdvisePm = null;
    target.tvAdvisePm = null;
    target.tvAdvisePmDetail = null;
    target.imvAdviseClothes = null;
    target.tvAdviseClothes = null;
    target.tvAdviseClothesDetail = null;
    target.activityWeatherDetail = null;
    target.rl_toolbar = null;
    target.iv_back = null;
    target.iv_add_city = null;
    target.rl_ad = null;
    target.cycleViewpager = null;
    target.indicator_default = null;
    // Final reset, matching the last lookup in the constructor; both lists follow the same order,
    // which makes it easy to check that none is missed.
    target.tv_ad_divide = null;
  }
}
