// Stand-in for the jalvitra klinechart library (classes the repo lacks): base.IValueFormatter.
package com.github.jalvitra.klinechart.base;

public interface IValueFormatter {
    String format(float value);
}
