/*
 * Copies and splits lists. It offers a deep copy through Java serialization, three ways to cut a
 * list into groups, and a copying sublist for quote items. averageAssign and fixedGrouping2 return
 * subList views backed by the input, while fixedGrouping builds new ArrayLists. main prints a
 * sample grouping.
 */
package ai.tick.www.etfzhb.utils;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Writes the whole list to a byte array and reads it back, so every element must be
     * Serializable. Any failure prints the stack trace and returns null.
     */
    public static <T> List<T> deepCopy(List<T> list) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        List<T> newList = null;
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(byteArrayOutputStream);
            oos.writeObject(list);

            // Reading the bytes back creates new objects for every element, so the copy shares
            // nothing with the source.
            ByteArrayInputStream bais = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            newList = (List<T>) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
                if (oos != null) oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return newList;
    }

    /**
     * 平均切分列表
     * @param data 要切分的list集合
     * @param num 要切分成几个集合
     * @return List<List<T>>
     */
    public static <T> List<List<T>> averageAssign(List<T> data, int num) {
        List<List<T>> multiList = new ArrayList<>();
        // Splits into num blocks, and the first rem blocks each get one extra element. Example: 10
        // items into 3 gives rem 1 and number 3, so the blocks are (0,4), (4,7) and (7,10). num
        // must be above 0; when num exceeds the size, the trailing blocks are empty.
        int rem = data.size() % num;// 计算余数
        int number = data.size() / num;// 计算商
        int offset = 0;

        for (int i = 0; i < num; i++) {
            List<T> value = null;

            if (rem > 0) { // 存在余数，则前面的每个块多存放一个元素
                // offset counts the extra elements handed out so far and shifts every later
                // block's start by that many.
                value = data.subList(i * number + offset, (i + 1) * number + offset + 1);
                rem--;// 每个块多加载一个元素之后，剩余的余数就减少一个
                offset++;//偏移量加1
            } else {
                value = data.subList(i * number + offset, (i + 1) * number + offset);
            }
            multiList.add(value);
        }

        return multiList;
    }

    /**
     * 将指定的list按指定的分组大小分组。如果列表不能完全分组，则最后一组数据的个数少于groupSize。
     * @param bigList               需要分组的集合，类型可为List interface的任何实现
     * @param groupSize             分组大小,必须大于0
     * @return 已分好组的列表集合。
     */
    public static <T> List<List<T>> fixedGrouping(List<T> bigList, int groupSize) {
        // Null, empty or a non-positive size gives null, not an empty list.
        if (bigList == null || bigList.size() == 0 || groupSize <= 0) {
            return null;
        }
        List<List<T>> groupList = new ArrayList<>();
        int listSize = bigList.size();
        // One group per groupSize items, plus a shorter last group only when the size does not
        // divide evenly: 6 items by 3 gives [3, 3], 7 items by 3 gives [3, 3, 1].
        int groupCount = (bigList.size() / groupSize) + (bigList.size() % groupSize == 0 ? 0 : 1);
        for (int i = 0; i < groupCount; i++) {
            List<T> single = new ArrayList<>();
            // The j < listSize check lets the last group come out short instead of running past
            // the end.
            for (int j = i * groupSize; j < (i + 1) * groupSize; j++) {
                if (j < listSize) single.add(bigList.get(j));
            }
            groupList.add(single);
        }
        return groupList;
    }

    /**
     * Groups like fixedGrouping, but each group is a subList view. Example: 7 items by 3 gives num
     * 2 and rem 1, so the groups are (0,3), (3,6) and (6,7). A structural change to the source
     * invalidates the groups.
     */
    public static <T> List<List<T>> fixedGrouping2(List<T> bigList, int groupSize) {
        if (bigList == null || bigList.size() == 0 || groupSize <= 0) {
            return null;
        }
        List<List<T>> list = new ArrayList<>();
        int rem = bigList.size() % groupSize;
        int num = bigList.size() / groupSize;

        for (int i = 0; i < num; i++) {
            List<T> subList = bigList.subList(groupSize * i, groupSize * (i + 1));
            list.add(subList);
        }
        if (rem > 0) {
            List<T> subList = bigList.subList(groupSize * num, groupSize * num + rem);
            list.add(subList);
        }

        return list;
    }

    /**
     * Copies the range into a new ArrayList, so the result does not change with list. start and
     * end follow subList bounds.
     */
    public static ArrayList<RealtimeQuotesBean.Item> subList(ArrayList<RealtimeQuotesBean.Item> list, int start, int end) {
        List<RealtimeQuotesBean.Item> items = list.subList(start, end);
        return new ArrayList<>(items);
    }

    /**
     * 22 items in groups of 3 print seven rows of three, then a row with 21 alone.
     */
    public static void main(String[] args) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            list.add(i);
        }
        fixedGrouping2(list, 3).forEach(x -> {
            x.forEach(i -> System.out.print(i+"\t"));
            System.out.println();
        });
    }
}
