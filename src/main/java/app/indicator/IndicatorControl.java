/*
 * A page change listener that can also be given indicator configuration options.
 */
package app.indicator;

import options.IndicatorConfig;

import pager.PageChangeListener;

public interface IndicatorControl extends PageChangeListener {

    void setIndicatorOptions(IndicatorConfig options);

}
