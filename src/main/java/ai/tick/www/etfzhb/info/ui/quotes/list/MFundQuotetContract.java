package ai.tick.www.etfzhb.info.ui.quotes.list;

/**
 * MVP contract of the money-fund quotes page: the same requests and callbacks as the quotes list.
 */
public interface MFundQuotetContract {
    interface View extends QuotesListContract.View {
    }
}
