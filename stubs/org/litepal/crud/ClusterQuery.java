// Stand-in for LitePal's chained query (not served): DataSupport.where/order/limit collect the
// parts, find(Class) runs them.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {
    String selection;
    String[] selectionArgs;
    String orderBy;
    String limit;

    ClusterQuery() {
    }

    /** conditions[0] is the SQL condition as given; the rest are its ? arguments. */
    public ClusterQuery where(String... conditions) {
        if (conditions.length > 0) {
            selection = conditions[0];
            // Placeholder and argument counts are not compared here; LitePal throws when they
            // differ.
            selectionArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, this);
    }
}
