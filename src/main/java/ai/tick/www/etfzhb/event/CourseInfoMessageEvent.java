/*
 * Wraps a single CourseInfoBean in a final field assigned by the constructor.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.CourseInfoBean;

public class CourseInfoMessageEvent {
    public final CourseInfoBean data;

    public CourseInfoMessageEvent(CourseInfoBean data) {
        this.data = data;
    }
}
