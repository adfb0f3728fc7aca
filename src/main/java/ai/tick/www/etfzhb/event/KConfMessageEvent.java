/*
 * Carries an int status with a KLineConf; the constructor takes status first, then the conf.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.KLineConf;

public class KConfMessageEvent {
    public final int status;
    public final KLineConf conf;

    public KConfMessageEvent(int status, KLineConf conf) {
        this.status = status;
        this.conf = conf;
    }
}
