/*
 * Holds the state of a load-more row: a message and a loading flag that starts true. The setters
 * return the same instance, so calls can be chained.
 */
package com.zenlatia.sowar.customView.baserecyclerview.models;

import java.io.Serializable;

public class LoadMoreItem implements Serializable {

    public String message;
    public boolean loading = true;

    public String getMessage() {
        return message;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public LoadMoreItem setLoading(boolean isLoading) {
        this.loading = isLoading;
        return this;
    }

    public LoadMoreItem setMessage(String message){
        this.message = message;
        return this;
    }
}
