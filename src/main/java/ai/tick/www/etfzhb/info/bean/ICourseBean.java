/*
 * A contract for a course list result: the course items, a status held as a string and a total
 * count, each with a getter and a setter.
 */
package ai.tick.www.etfzhb.info.bean;

import java.util.List;

public interface ICourseBean {
    List<CourseBean.Course> getData();
    String getStatus();
    int getTotal();
    void setData(List<CourseBean.Course> data);
    void setStatus(String status);
    void setTotal(int total);
}
