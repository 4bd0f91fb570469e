/*
 * Stand-in for the vendor's connection pool library, which no registry serves: makes each named
 * pool once, from the keys NAME.url, NAME.user and NAME.password of the classpath file
 * dbpool.properties.
 */
package com.interactcrm.dbcp;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConnectionPoolManager {

	private static final ConnectionPoolManager instance = new ConnectionPoolManager();

	private final Map<String, ConnectionPool> pools = new HashMap<>();

	public static ConnectionPoolManager getInstance() {
		return instance;
	}

	public synchronized ConnectionPool getConnectionPool(String name) throws IOException {
		ConnectionPool pool = pools.get(name);
		if (pool == null) {
			Properties settings = new Properties();
			try (InputStream in = ConnectionPoolManager.class.getResourceAsStream("/dbpool.properties")) {
				settings.load(in);
			}
			pool = new ConnectionPool(settings.getProperty(name + ".url"), settings.getProperty(name + ".user"),
					settings.getProperty(name + ".password"));
			pools.put(name, pool);
		}
		return pool;
	}
}
