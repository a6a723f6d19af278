/*
 * Wraps a single list of Consumerable entries, read and replaced through its getter and setter.
 */
package com.landalia.tradenew.response;

import java.util.List;

public class ConsumableData {

    private List<Consumerable> consumerables;

    public List<Consumerable> getConsumerables() {
        return consumerables;
    }

    public void setConsumerables(List<Consumerable> consumerables) {
        this.consumerables = consumerables;
    }

}
