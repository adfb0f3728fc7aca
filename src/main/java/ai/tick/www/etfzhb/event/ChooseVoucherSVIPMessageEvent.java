/*
 * Wraps one VoucherList.Item, as ChooseVoucherMessageEvent does, but as a separate class of its
 * own.
 */
package ai.tick.www.etfzhb.event;

import ai.tick.www.etfzhb.info.bean.VoucherList;

public class ChooseVoucherSVIPMessageEvent {
    public final VoucherList.Item voucher;

    public ChooseVoucherSVIPMessageEvent(VoucherList.Item voucher) {
        this.voucher = voucher;
    }
}
