// Replacement for the Towny plug-in's API (no registry serves Towny): towns and residents kept in
// memory.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.db.TownyDataSource;

public class TownyAPI {
    private static final TownyAPI instance = new TownyAPI();
    private final TownyDataSource dataSource = new TownyDataSource();

    public static TownyAPI getInstance() {
        return instance;
    }

    public TownyDataSource getDataSource() {
        return dataSource;
    }
}
