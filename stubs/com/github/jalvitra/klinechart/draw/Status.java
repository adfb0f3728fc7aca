// Stand-in for the jalvitra klinechart library (classes the repo lacks): draw.Status, what the main chart draws.
package com.github.jalvitra.klinechart.draw;

public enum Status { MA, BOLL, NONE }
