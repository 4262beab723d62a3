/*
 * Request body for the credit-batch endpoint. It wraps a list of credit events so that several
 * users' credits go out in one POST, and it keeps the list as given.
 */
package se.zalrodex.event.dtos;

import java.util.List;

public class CreditEventDataBatch {

    List<CreditEventData> creditEventDatas;

    public CreditEventDataBatch() {
    }

    public CreditEventDataBatch(List<CreditEventData> creditEventDatas) {
        this.creditEventDatas = creditEventDatas;
    }

    public List<CreditEventData> getCreditEventDatas() {
        return creditEventDatas;
    }

    public void setCreditEventDatas(List<CreditEventData> creditEventDatas) {
        this.creditEventDatas = creditEventDatas;
    }
}
