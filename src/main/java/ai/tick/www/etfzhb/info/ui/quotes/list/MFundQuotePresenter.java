package ai.tick.www.etfzhb.info.ui.quotes.list;

import ai.tick.www.etfzhb.info.net.SysApi;

import javax.inject.Inject;

/**
 * The money-fund quotes page's presenter: the quotes list's requests, on the sys API alone.
 */
public class MFundQuotePresenter extends QuotesListPresenter {

    @Inject
    public MFundQuotePresenter(SysApi sysApi) {
        super(sysApi, null);
    }
}
