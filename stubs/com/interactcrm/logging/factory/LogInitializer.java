/*
 * Stand-in for the vendor's logging library, which no registry serves: sends java.util.logging to
 * the file license.log in the folder logPath under logFolder, making the folder where it is missing.
 */
package com.interactcrm.logging.factory;

import com.interactcrm.logging.exception.LogException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class LogInitializer {

	public static void initialize(String logFolder, String logPath) throws LogException {
		File folder = new File(logFolder, logPath);
		try {
			Files.createDirectories(folder.toPath());
			FileHandler handler = new FileHandler(new File(folder, "license.log").getPath(), true);
			handler.setFormatter(new SimpleFormatter());
			Logger.getLogger("").addHandler(handler);
		} catch (IOException e) {
			throw new LogException(e);
		}
	}
}
