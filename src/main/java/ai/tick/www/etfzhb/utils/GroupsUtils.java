/*
 * Picks the default follow groups and joins selected groups or quote items into comma-separated
 * strings of ids or codes.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注组工具类
 */

public class GroupsUtils {

    /**
     * 获取默认分组集合
     * @param data
     * @return
     */
    public static List<GroupList.Group> parserData(GroupList data){
        // Only groups of type 0 are kept; null data gives an empty list.
        List<GroupList.Group> groups = new ArrayList<>();
        if(data!=null){
            groups = new ArrayList<>();
            for(GroupList.Group group:data.getData()){
                if(group.getType()==0){
                    groups.add(group);
                }
            }
        }
        return groups;
    }
    /*
       获取分组id，多个用“，”隔开，返回的是String类型字符串
     */
    public static String getGroupExtId(List<GroupList.Group> checked) {
        // Ids are joined with a trailing comma that is then cut off: ids 3 and 7 give "3,7". A
        // null or empty list gives an empty string.
        String result = "";
        if(ObjectUtils.isEmpty(checked))return result;
        StringBuilder sb =new StringBuilder();
        for ( GroupList.Group info :checked){
            sb.append(info.getId());
            sb.append(",");
        }
        if(sb.length()>0){
            result = sb.substring(0,sb.length()-1);
        }
        return result;
    }
    /*
     获取已选择code ，多个用“，”隔开，返回的是String类型字符串
   */
    public static String getSelected(List<RealtimeQuotesBean.Item> checked) {
        // Built the same way as getGroupExtId but from item codes, so codes 510300 and 159915 give
        // "510300,159915".
        String result = "";
        if(ObjectUtils.isEmpty(checked))return result;
        StringBuilder sb =new StringBuilder();
        for ( RealtimeQuotesBean.Item info :checked){
            sb.append(info.getCode());
            sb.append(",");
        }
        if(sb.length()>0){
            result = sb.substring(0,sb.length()-1);
        }
        return result;
    }



}
