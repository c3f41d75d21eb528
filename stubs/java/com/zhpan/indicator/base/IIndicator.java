// Stand-in for ViewPagerIndicator (com.zhpan.indicator): what a pager tells the indicator that follows it.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageScrolled(int position, float positionOffset);
}
