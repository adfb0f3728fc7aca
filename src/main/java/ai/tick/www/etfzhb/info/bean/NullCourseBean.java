/*
 * Null object for ICourseBean: every setter discards its input, and the getters return null or 0.
 * Callers must therefore check getData and getStatus for null before use.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public class NullCourseBean implements ICourseBean {
    @Override
    public List<CourseBean.Course> getData() {
        return null;
    }

    @Override
    public void setData(List<CourseBean.Course> mCourse) {

    }

    @Override
    public void setTotal(int total) {

    }

    @Override
    public int getTotal() {
        return 0;
    }

    @Override
    public void setStatus(String status) {

    }

    @Override
    public String getStatus() {
        return null;
    }
}
