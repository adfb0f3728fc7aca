/*
 * List of task entries with a creation time, progress, status, id and name.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class TaskBatchlist {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String createtime;
        /**
         * progress and taskid are boxed and may be null; status defaults to 0.
         */
        private Double progress;
        private int status;
        private Integer taskid;
        private String taskname;

        public String getCreatetime() {
            return createtime;
        }

        public Double getProgress() {
            return progress;
        }

        public int getStatus() {
            return status;
        }

        public Integer getTaskid() {
            return taskid;
        }

        public String getTaskname() {
            return taskname;
        }
    }
}
