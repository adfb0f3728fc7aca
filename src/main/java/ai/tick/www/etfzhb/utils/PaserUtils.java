/*
 * Turns raw quote payloads and bean lists into the time maps, code strings and RealtimeQuotesBean
 * items the rest of the app reads. The premium path is the main flow. paserToPremium picks a
 * parser by URL prefix and gets an insertion-ordered map from time key to price, built either from
 * Gson-parsed JSON (paserEMmini, then listToMap) or from newline-separated text (paserTcmini). It
 * then takes one [time, iopv] row via getLastIopv, looks up the price at that time or falls back
 * to the map's newest entry, and lets setPremium fill the bean. The static helpers keep no state:
 * they join codes with "|" or copy chosen fields into quote items.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.info.bean.AllocationBean;
import ai.tick.www.etfzhb.info.bean.ConstituentBean;
import ai.tick.www.etfzhb.info.bean.EtfRec;
import ai.tick.www.etfzhb.info.bean.FundPositionBean;
import ai.tick.www.etfzhb.info.bean.HotSectorBean;
import ai.tick.www.etfzhb.info.bean.IOPVTcBean;
import ai.tick.www.etfzhb.info.bean.MiniEMBean;
import ai.tick.www.etfzhb.info.bean.PremiumBean;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.RotationList;
import ai.tick.www.etfzhb.info.bean.SectorListSection;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.StrategyRun;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.tifezh.kchartlib.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaserUtils {

    public MiniEMBean paserEMmini(String paser){
        // Empty input gives null rather than an empty bean. Every '(' and ')' anywhere in the text
        // is removed before Gson parses it, including any inside the JSON itself.
        if(ObjectUtils.isEmpty(paser)){ return null;}
        paser = paser.replaceAll("\\(|\\)", "");
        Gson gson = new GsonBuilder().create();
        MiniEMBean miniEMBean = gson.fromJson(paser,MiniEMBean.class);
        // The derived time-to-price map is stored on the bean, and paserToPremium reads it back
        // through getDataMap.
        miniEMBean.setDataMap(this.listToMap(miniEMBean.getData()));
        return miniEMBean;
    }

    public Map<String,Float> paserTcmini(String paser){
        // A LinkedHashMap keeps lines in input order, which paserToPremium relies on when it casts
        // the result and takes its last entry.
        Map<String,Float> dataMap = new LinkedHashMap<>();
        if(ObjectUtils.isEmpty(paser)){ return dataMap;}
        // The pattern is the three literal characters backslash, n, backslash, not a newline.
        // Removing them leaves real newlines as the only record separators.
        paser = paser.replace("\\n\\","");
        String[] arr = paser.split("\n");
        if(arr.length > 0){
            // The first two lines and the last line are skipped. For the lines ["h1","h2","0930
            // 3.1 x","0931 3.2 y","end"] the result is {0930=3.1, 0931=3.2}. A kept line with
            // fewer than two space-separated fields, or a non-numeric second field, throws.
            for (int i = 2; i < arr.length - 1; i++) {
                String data = arr[i];
                String[] fields = data.split(" ");
                dataMap.put(fields[0],Float.parseFloat(fields[1]));
            }
        }
        return dataMap;
    }

    private Map<String,Float> listToMap(List<String> list){
        Map<String,Float> dataMap = new LinkedHashMap<>();
        if(ObjectUtils.isEmpty(list)){ return dataMap;}
        for (String str : list) {
            String[] fields = str.split(",");
            String timeF = "0000";
            try {
                // Each row's first comma field is re-formatted from DateUtil.longTimeFormat into
                // shortTimeFormat2 to form the key. On a parse failure the key stays "0000", so
                // several bad rows collapse into one entry and the last one wins.
                timeF = DateUtil.shortTimeFormat2.format(DateUtil.longTimeFormat.parse(fields[0]));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The value stored is the second field. The row must still have at least three fields,
            // or the parse of fields[2] below throws.
            Float timmeFs = Float.parseFloat(fields[1]);
            Float volFs = Float.parseFloat(fields[2]);
            Float amountFs = Float.parseFloat(fields[2]);
            dataMap.put(timeF,timmeFs);
        }
        return dataMap;
    }


    public PremiumBean paserToPremium(IOPVTcBean iopvTcBean,String paser,String url,String code){
        PremiumBean premiumBean = new PremiumBean();
        // A non-zero status code on the IOPV bean yields an empty PremiumBean and no parsing
        // happens.
        if(iopvTcBean.getCode() != 0) { return premiumBean;}
        LinkedHashMap<String, Float> dataMap = null;
        // Both the first branch and the fallback parse the JSON form. Only the minute-text URL
        // prefix uses paserTcmini.
        if (url.startsWith("https://pdfm.eastmoney.com/EM_UBG_PDTI_Fast/api/j")) {
            MiniEMBean emBean = this.paserEMmini(paser);
            dataMap = (LinkedHashMap<String, Float>) emBean.getDataMap();
        } else if (url.startsWith("http://data.gtimg.cn/flashdata/hushen/minute/")) {
            Map<String,Float> map = this.paserTcmini(paser);
            dataMap = (LinkedHashMap<String, Float>) map;
        } else {
            MiniEMBean emBean = this.paserEMmini(paser);
            dataMap = (LinkedHashMap<String, Float>) emBean.getDataMap();
        }
        // The row is expected to hold a String time at index 0 and a Double iopv at index 1. Other
        // element types cause a ClassCastException in the casts below.
        List data = getLastIopv(iopvTcBean);
        if(ObjectUtils.isEmpty(data)) {return premiumBean;}
        String time = (String) data.get(0);
        Double iopv = 0.0;
        if(data.get(1) != null){
            iopv = (Double) data.get(1);
        }

        // An exact time match is preferred. Otherwise the newest entry in insertion order is used,
        // and with neither the bean is returned unfilled.
        Float lastData = dataMap.get(time);
        if(lastData == null){
            //最后一条数据显示
            Map.Entry lastEntry = getTailByReflection(dataMap);
            if(lastEntry != null){
                lastData = (Float) lastEntry.getValue();
            }
        }
        if(lastData == null){
            return premiumBean;
        }

        setPremium(iopvTcBean, code, premiumBean, time, iopv, lastData);
        return premiumBean;
    }

    /**
     * The newest entry is read from the map's private "tail" field rather than by iterating.
     * getDeclaredField looks only at the runtime class, so a subclass of LinkedHashMap, or a
     * runtime without that field, prints the exception and returns null. An empty map also gives
     * null.
     */
    public <K, V> Map.Entry<K, V> getTailByReflection(LinkedHashMap<K, V> map) {
        try {
            Field tailField = map.getClass().getDeclaredField("tail");
            tailField.setAccessible(true);
            return (Map.Entry<K, V>) tailField.get(map);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setPremium(IOPVTcBean iopvTcBean, String code, PremiumBean premiumBean, String time, Double iopv, Float lastData) {
        // The premium is a fraction, not a percent: a close of 1.05 against an iopv of 1.00 gives
        // (1.05-1.00)/1.00 = 0.05.
        float premium = (float) ((lastData - iopv) / iopv);
        premiumBean.setClose(lastData);
        premiumBean.setIopv(iopv.floatValue());
        premiumBean.setGztime(time);
        premiumBean.setPremium(premium);
        // The previous-day value arrives as a string and is parsed here, so a non-numeric value
        // throws out of paserToPremium.
        premiumBean.setYesterdayDwjz(Float.parseFloat(iopvTcBean.getData().getYesterdayDwjz()));
        premiumBean.setCode(code);
    }

    private List getLastIopv(IOPVTcBean iopvTcBean){
        List data = null;
        if(!ObjectUtils.isEmpty(iopvTcBean) && !ObjectUtils.isEmpty(iopvTcBean.getData().getData())){
            data = iopvTcBean.getData().getData();
            // When the row count is 1, 121, 122 or 242 the last row is used; any other count uses
            // the second-to-last. For example 50 rows gives index 48, and 121 rows gives index
            // 120.
            if(data.size() != 1 &&
                    data.size() != 121 &&
                    data.size() != 122 &&
                    data.size() != 242){
                data = (List) data.get(data.size() - 2);
            }else{
                data = (List) data.get(data.size() - 1);
            }
        }
        return data;
    }

    /**
     * For codes [A, B, C] this returns "A|B|C". A null or empty list returns null, which
     * guarantees at least one trailing "|" for substring to drop.
     */
    public static String toCodes(List<StockBean> dtos){
        if(ObjectUtils.isEmpty(dtos)){
            return null;
        }
        StringBuffer sbf = new StringBuffer();
        for (StockBean et : dtos) {
            sbf.append(et.getCode()).append("|");
        }
        return sbf.substring(0, sbf.length()-1);
    }

    public static String pos2Codes(List<FundPositionBean.Detail> dtos){
        if(ObjectUtils.isEmpty(dtos)){
            return null;
        }
        StringBuffer sbf = new StringBuffer();
        for (FundPositionBean.Detail et : dtos) {
            sbf.append(et.getCode()).append("|");
        }
        return sbf.substring(0, sbf.length()-1);
    }


    /**
     * Header sections are skipped. A non-empty list made only of headers therefore returns ""
     * rather than null, while an empty list returns null.
     */
    public static String sector2Codes(List<SectorListSection> dtos){
        if(ObjectUtils.isEmpty(dtos)){
            return null;
        }
        StringBuffer sbf = new StringBuffer();
        for (SectorListSection et : dtos) {
            if(!et.isHeader){
                sbf.append(et.t.getCode()).append("|");
            }
        }
        return sbf.length() > 0 ? sbf.substring(0, sbf.length()-1) : "";
    }

    public static String const2Codes(List<ConstituentBean.Detail> dtos){
        if(ObjectUtils.isEmpty(dtos)){
            return null;
        }
        StringBuffer sbf = new StringBuffer();
        for (ConstituentBean.Detail et : dtos) {
            sbf.append(et.getCode()).append("|");
        }
        return sbf.substring(0, sbf.length()-1);
    }

    public static String realtoCodes(List<RealtimeQuotesBean.Item> dtos){
        if(ObjectUtils.isEmpty(dtos)){
            return null;
        }
        StringBuffer sbf = new StringBuffer();
        for (RealtimeQuotesBean.Item et : dtos) {
            sbf.append(et.getCode()).append("|");
        }
        return sbf.substring(0, sbf.length()-1);
    }



    public static String list2Codes(List<HotSectorBean.Info> dtos){
        if(ObjectUtils.isEmpty(dtos)){
            return null;
        }
        StringBuffer sbf = new StringBuffer();
        for (HotSectorBean.Info et : dtos) {
            sbf.append(et.getCode()).append("|");
        }
        return sbf.substring(0, sbf.length()-1);
    }


    /**
     * Gives the same result as toCodes, built with StringBuilder instead of StringBuffer.
     */
    public static String beanToCodes(List<StockBean> etfDtoList) {
        if(ObjectUtils.isEmpty(etfDtoList)){
            return null;
        }
        StringBuilder sbf = new StringBuilder();
        for (StockBean et : etfDtoList) {
            sbf.append(et.getCode()).append("|");
        }
        return sbf.substring(0, sbf.length()-1);
    }

    /**
     * The list must not be null, since it has no guard. Entries whose correlation parses to a
     * magnitude of 0.00001 or less are dropped, while a null correlation is kept. A failed copy or
     * an unparsable correlation adds a null item, so callers must expect null elements.
     */
    public static RealtimeQuotesBean toQuotesBean(List<StockBean> etfDtoList){
        RealtimeQuotesBean bean = new RealtimeQuotesBean();
        List<RealtimeQuotesBean.Item> list = new ArrayList<>();
        Integer defaultIdx = 0;
        for (StockBean et : etfDtoList) {
            RealtimeQuotesBean.Item item = null;
            try {
                if(et.getCorrelation() != null &&
                        Math.abs(Float.parseFloat(et.getCorrelation())) <= 0.00001f){ continue;}
                item = new RealtimeQuotesBean.Item();
                BeansUtil.copyPropertiesInclude(et,item,Constants.INCLUDS_ARRAY);
                item.setPrice(et.getNow());
                item.setRate(et.getRate());
                item.setCorrelation(et.getCorrelation());
                item.setLast_close(et.getClose());
                // defaultIdx only advances for items that reach this line. With correlations
                // "0.8", "0", "0.5" the kept items get indexes 0 and 1.
                item.setDefaultIdx(defaultIdx++);
            } catch (Exception e) {
                e.printStackTrace();
                item = null;
            }
            list.add(item);
        }
        bean.setData(list);
        return bean;
    }

    /**
     * The output has one element per input element, with null wherever the copy fails. A null list
     * returns an empty list.
     */
    public static ArrayList<RealtimeQuotesBean.Item> toSimpleBean(List<RealtimeQuotesBean.Item> etfDtoList){
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();
        if(etfDtoList == null) return list;
        for (RealtimeQuotesBean.Item et: etfDtoList) {
            RealtimeQuotesBean.Item item = new RealtimeQuotesBean.Item();
            try {
                BeansUtil.copyPropertiesInclude(et,item,new String[]{"name","market","code","defaultIdx","type"});
            } catch (Exception e) {
                item = null;
                e.printStackTrace();
            }
            list.add(item);
        }
        return list;
    }


    /**
     * Only name and code are copied. Type is forced to 1, and a failed copy leaves null at that
     * position.
     */
    public static ArrayList<RealtimeQuotesBean.Item> roToBean(List<RotationList.RotationDto> etfDtoList){
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();
        if(etfDtoList == null) return list;
        for (RotationList.RotationDto et: etfDtoList) {
            RealtimeQuotesBean.Item item = new RealtimeQuotesBean.Item();
            try {
                BeansUtil.copyPropertiesInclude(et,item,new String[]{"name","code"});
                item.setType(1);
            } catch (Exception e) {
                item = null;
                e.printStackTrace();
            }
            list.add(item);
        }
        return list;
    }

    public static ArrayList<RealtimeQuotesBean.Item> sector2SimpleBean(List<HotSectorBean.Info> etfDtoList){
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();
        if(etfDtoList == null) return list;
        for (HotSectorBean.Info et: etfDtoList) {
            RealtimeQuotesBean.Item item = new RealtimeQuotesBean.Item();
            try {
                BeansUtil.copyPropertiesInclude(et,item,new String[]{"name","code"});
                item.setType(1);
            } catch (Exception e) {
                item = null;
                e.printStackTrace();
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Name and code are taken from the given array positions, and an out-of-range index throws.
     * When isEtf is true the code is passed through CodeUtitls.getNewEtfCode first.
     */
    public static ArrayList<RealtimeQuotesBean.Item> arrToQuoteBean(List<String[]> dtos, int nameIdx, int codeIdx, boolean isEtf){
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();
        for (String[] strs : dtos) {
            String name = strs[nameIdx];
            String code = strs[codeIdx];
            if(isEtf){
                code = CodeUtitls.getNewEtfCode(code);
            }
            list.add(new RealtimeQuotesBean.Item(code,name,0,1));
        }
        return list;
    }

    /**
     * Unlike the array overload, the fourth constructor argument is the bean's own type instead of
     * a fixed 1.
     */
    public static ArrayList<RealtimeQuotesBean.Item> arrToQuoteBean(List<StockBean> dtos,boolean b){
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();
        for (StockBean item : dtos) {
            String name = item.getName();
            String code = item.getCode();
            int type = item.getType();
            list.add(new RealtimeQuotesBean.Item(code,name,0,type));
        }
        return list;
    }

    /**
     * Header sections become empty Item placeholders, so output positions stay one-to-one with
     * input sections. sector2Codes, by contrast, skips headers.
     */
    public static ArrayList<RealtimeQuotesBean.Item> sectorToQuoteBean(List<SectorListSection> dtos,boolean b){
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();

        for (SectorListSection sec : dtos) {
            if(sec.isHeader){
                list.add(new RealtimeQuotesBean.Item());
            }else{
                String name = sec.t.getName();
                String code = sec.t.getCode();
                int type = sec.t.getType();
                list.add(new RealtimeQuotesBean.Item(code,name,0,type));
            }
        }
        return list;
    }




    public static ArrayList<RealtimeQuotesBean.Item> recToQuoteBean(List<EtfRec.Item> dtos){
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();

        for (EtfRec.Item item : dtos) {
            String name = item.getName();
            String code = item.getCode();
            list.add(new RealtimeQuotesBean.Item(code,name,0,1));
        }
        return list;
    }

    public static ArrayList<RealtimeQuotesBean.Item> toQuoteBean(List<StrategyRun.AllocationItem> dtos){
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();

        for (StrategyRun.AllocationItem item : dtos) {
            String code = item.getCode();
            String name = item.getName();
            // Entries with an empty code or the code "Cash" are skipped.
            if(StringUtils.isEmpty(code) || "Cash".equals(code)){
                continue;
            }
            // replace swaps every "OF" in the code, not only the suffix. A code such as 150001OF
            // becomes 150001SZ and 510300OF becomes 510300SH, while OF codes starting with other
            // digits are kept unchanged.
            if(code.endsWith("OF")){
                if(code.startsWith("1")){
                    code = code.replace("OF","SZ");
                }else if(code.startsWith("5")){
                    code = code.replace("OF","SH");
                }
            }
            list.add(new RealtimeQuotesBean.Item(code,name,0,1));
        }
        return list;
    }



    public static ArrayList<RealtimeQuotesBean.Item> allocToQuoteBean(List<AllocationBean> dtos,boolean flag){
        ArrayList<RealtimeQuotesBean.Item> list = new ArrayList<>();
        for (AllocationBean allocationBean : dtos) {
            String name = allocationBean.getName();
            String code = allocationBean.getCode();
            list.add(new RealtimeQuotesBean.Item(code,name,0,1));
        }
        return list;
    }

    /**
     * Works like toQuotesBean but copies a longer field list, applies no correlation filter and
     * copies no correlation. The list must not be null.
     */
    public static RealtimeQuotesBean toQuotesDetailBean(List<StockBean> etfDtoList) {
        RealtimeQuotesBean bean = new RealtimeQuotesBean();
        List<RealtimeQuotesBean.Item> list = new ArrayList<>();
        Integer defaultIdx = 0;
        String[] includs = {"id","name","market","code","type","selected","avgamount",
                "listdate","shortname","estabdate","status","asset","delistdate",
                "scale","mtexp","fundfirm","tag","substart","subend","sevendays"};
        for (StockBean et : etfDtoList) {
            RealtimeQuotesBean.Item item = null;
            try {
                item = new RealtimeQuotesBean.Item();
                BeansUtil.copyPropertiesInclude(et,item,includs);
                item.setPrice(et.getNow());
                item.setRate(et.getRate());
                item.setLast_close(et.getClose());
                item.setDefaultIdx(defaultIdx++);
            } catch (Exception e) {
                e.printStackTrace();
                item = null;
            }
            list.add(item);
        }
        bean.setData(list);
        return bean;
    }

    /**
     * Copies only the identity and selection fields plus price, rate and last close. It uses the
     * same null-on-failure and defaultIdx rules as toQuotesDetailBean.
     */
    public static RealtimeQuotesBean toEditQuotesBean(List<StockBean> etfDtoList) {
        RealtimeQuotesBean bean = new RealtimeQuotesBean();
        List<RealtimeQuotesBean.Item> list = new ArrayList<>();
        Integer defaultIdx = 0;
        String[] includs = {"id","name","market","code","type","selected"};
        for (StockBean et : etfDtoList) {
            RealtimeQuotesBean.Item item = null;
            try {
                item = new RealtimeQuotesBean.Item();
                BeansUtil.copyPropertiesInclude(et,item,includs);
                item.setPrice(et.getNow());
                item.setRate(et.getRate());
                item.setLast_close(et.getClose());
                item.setDefaultIdx(defaultIdx++);
            } catch (Exception e) {
                e.printStackTrace();
                item = null;
            }
            list.add(item);
        }
        bean.setData(list);
        return bean;
    }


}
