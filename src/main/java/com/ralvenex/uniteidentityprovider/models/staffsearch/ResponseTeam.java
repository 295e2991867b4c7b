/*
 * Serializable model with no fields; its constructor only calls Object's constructor.
 */
package com.ralvenex.uniteidentityprovider.models.staffsearch;

import java.io.Serializable;

public class ResponseTeam implements Serializable {

    public ResponseTeam() {
        super();
    }

}
