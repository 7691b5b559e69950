// Stand-in for the database library (not served here): SQL text with arguments to bind.
package db.bind;

import sqlite.Statement;

public interface SqlQuery {
    String getSql();

    void bindTo(Statement statement);
}
