/*
 * Wraps a list of Course entries, each a read-only group of String fields that identify and
 * describe one course.
 */
package ai.tick.www.etfzhb.info.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Both the outer bean and Course implement Serializable, so the whole list can pass through Java
 * serialization as long as the List implementation itself is serializable.
 */
public class CourseBean implements Serializable {
    private List<Course> data;

    public List<Course> getData() {
        return data;
    }

    public static class Course implements Serializable {
        private String add;
        private String course_avatar;
        private String course_id;
        private String course_name;
        private String tag;

        public String getAdd() {
            return add;
        }

        public String getCourse_avatar() {
            return course_avatar;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getTag() {
            return tag;
        }
    }
}
