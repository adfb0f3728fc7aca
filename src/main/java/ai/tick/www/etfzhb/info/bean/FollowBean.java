/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package ai.tick.www.etfzhb.info.bean;

public class FollowBean {
}
