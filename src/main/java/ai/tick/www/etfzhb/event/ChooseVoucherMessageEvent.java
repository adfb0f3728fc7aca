/*
 * Wraps one VoucherList.Item in a final field set by the only constructor.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.VoucherList;

public class ChooseVoucherMessageEvent {
    public final VoucherList.Item voucher;

    public ChooseVoucherMessageEvent(VoucherList.Item voucher) {
        this.voucher = voucher;
    }
}
