/*
 * Serializable model with no fields and an empty no-argument constructor.
 */
package com.ralvenex.uniteidentityprovider.models.organizationmini;

import java.io.Serializable;

public class OrganizationSearchResultMini implements Serializable {

    public OrganizationSearchResultMini() {
    }
}
