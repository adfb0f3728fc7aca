/*
 * Computes KDJ values from parallel high, low and close arrays in one pass. stoch keeps sliding
 * windows of recent highs, lows, RSVs and K values. Each new K and D is smoothed from the previous
 * one, so days must be processed in order.
 */
package com.github.jalvitra.klinechart.indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * KDJ隨機指標
 *
 */
public class KDJIndicator {

    /**
     * 计算KDJ
     *
     * @param highLowPeriod 计算最高、最低价的周期
     * @param rsvPeriod     计算K所用的RSV个数
     * @param kPeriod       计算D所用的K个数
     * @param high          最高价
     * @param low           最低价
     * @param close         收盘价
     * @param k             返回K指标
     * @param d             返回D指标
     * @param j             返回J指标
     */
    public void stoch(int highLowPeriod, int rsvPeriod, int kPeriod, double[] high, double[] low, double[] close, List<Double> k, List<Double> d, List<Double> j) {
    	// 滚动计算，保存回溯周期内的高/低/RSV/K 值
        List<Double> highTemp = new ArrayList<Double>(highLowPeriod);
        List<Double> lowTemp = new ArrayList<Double>(highLowPeriod);
        List<Double> rsvTemp = new ArrayList<Double>(rsvPeriod);
        List<Double> kTemp = new ArrayList<Double>(kPeriod);
        // A null k or d gets a local list, so those results are computed but not returned to the
        // caller.
        List<Double> kList = k == null ? new ArrayList<Double>() : k;
        List<Double> dList = d == null ? new ArrayList<Double>() : d;
        double preK = 0; // 前一个周期的 k 值
        double preD = 0; // 前一个周期的 d 值

        //从第一天开始计算k,d,j
        for (int i = 0; i < close.length; i++) {
            double closePrice = close[i];
            double highPrice = high[i];
            double lowPrice = low[i];

            //1.计算周期价格新增最高、最低价以便计算rsv
            highTemp.add(highPrice);
            lowTemp.add(lowPrice);
            //1.2重复利用集合，只保存n个
            if (highTemp.size() > highLowPeriod) {
                highTemp.remove(0);
                lowTemp.remove(0);
            }

            //2.计算rsv，保存下来
            double rsv = calculateRSV(maxHighValue(highTemp), minLowValue(lowTemp), closePrice);
            rsvTemp.add(rsv);
            //2.2重复利用集合，只保存n个
            if (rsvTemp.size() > rsvPeriod) {
                rsvTemp.remove(0);
            }

            //3.计算k
            double calculatedK = 0;
            // K starts only once rsvPeriod RSVs exist, so with rsvPeriod 3 the first K comes at
            // index 2.
            if (rsvTemp.size() == rsvPeriod) {
                //第一次参照值
                if (preK == 0) {
                    preK = rsvTemp.get(0);
                }
                calculatedK = calculateK(rsvTemp, preK, 1);
                preK = calculatedK;
                kTemp.add(calculatedK);
            }
            //3.2重复利用集合，只保存n个
            if (kTemp.size() > kPeriod) {
                kTemp.remove(0);
            }

            //4.计算d
            double calculatedD;
            // With rsvPeriod 3 and kPeriod 3, the first D, J and output entries come at index 4,
            // giving close.length minus 4 results.
            if (kTemp.size() == kPeriod) {
                if (preD == 0) {
                    preD = kTemp.get(0);
                }
                calculatedD = calculateD(kTemp, preD, 1);
                preD = calculatedD;
                //4.2.计算J
                double calculatedJ = calculateJ(calculatedK, calculatedD);
                kList.add(calculatedK);
                dList.add(calculatedD);
                j.add(calculatedJ);
            }

        }
    }
 
	// weight = 1
	public double calculateD(List<Double> kTemp, double preD, int weight) {
		double result = 0;
		if (kTemp == null || kTemp.size() == 0) {
			return result;
		}
		int n = kTemp.size();
		for (int i = 0; i < kTemp.size(); i++) {
			double value = kTemp.get(i);
			// Every pass overwrites result, so only the last K counts: n 3, preD 40 and last K 70
			// give (70 + 80) / 3 = 50.
			result = ((weight * value) + ((n - weight) * preD)) / n;
		}

		return result;
	}

	// weight = 1
	public double calculateK(List<Double> rsvTemp, double preK, int weight) {
		double result = 0;
		if (rsvTemp == null || rsvTemp.size() == 0) {
			return result;
		}
		int n = rsvTemp.size();
		for (int i = 0; i < rsvTemp.size(); i++) {
			double value = rsvTemp.get(i);
			// Same form as D: n 3, preK 50 and newest RSV 80 give (80 + 100) / 3 = 60.
			result = ((weight * value) + ((n - weight) * preK)) / n;
		}

		return result;
	}

	public double maxHighValue(List<Double> hList) {
		double hVal = -1;
		for (int i = 0; i < hList.size(); i++) {
			if (hList.get(i) > hVal) {
				hVal = hList.get(i);
			}
		}
		return hVal;
	}

	public double minLowValue(List<Double> lList) {
		double lVal = 10000000;
		for (int i = 0; i < lList.size(); i++) {
			if (lList.get(i) < lVal) {
				lVal = lList.get(i);
			}
		}
		return lVal;
	}

	public double calculateJ(double calculatedK, double calculatedD) {
		return ((3 * calculatedK) - (2 * calculatedD));
	}

	public double calculateRSV(double maxHighValue, double minLowValue, double close_temp) {
		// When max equals min there is no range, so RSV is taken as 0 to keep K, D and J finite.
		if (maxHighValue == minLowValue) {
			return 0;
		}
		// High 12, low 8 and close 11 give 100 * 3 / 4 = 75, and the result stays between 0 and
		// 100 while close lies within the range.
		return (100 * (close_temp - minLowValue) / (maxHighValue - minLowValue));
	}
}
