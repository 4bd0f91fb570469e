/*
 * Loads the active license row for a tenant group over a pooled connection and turns it into a
 * license writer. getLicense reads the text, signature and public key, and calls
 * isDuplicateLicense, which counts active rows with the same text and signature on a second pooled
 * connection. When that count is above one, the writer is marked invalid with a duplicate reason.
 * Both methods free their connection in finally, and they print errors and return null or false.
 */
package com.welnobex.lnverifier.dao;

import com.welnobex.lmverifier.LicenseWriterFactory;
import com.welnobex.lmverifier.license.INVALID_LICENSE_REASON;
import com.welnobex.lmverifier.license.LICENSE_STATUS;
import com.welnobex.lmverifier.store.ILicenseWriter;
import com.interactcrm.dbcp.ConnectionPool;
import com.interactcrm.dbcp.ConnectionPoolManager;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * @category License Manager
 * 
 * This class fetches Licenses from the Database.
 */
public class LicenseDao {

	private static final String GETLICENSE = "select * from ML_LICENSE where ML_TG_PKEY=? and ML_IS_ACTIVE=1";
	/**
	 * The row being checked is counted too, which is why only a count above one means a duplicate.
	 */
	private static final String DUPLICATELICENSECHECK = "select COUNT(*) as noOfLicense from ML_LICENSE where ML_LICENSE_TEXT like ? and ML_LICENSE_SIGNATURE like ? and ML_IS_ACTIVE=1";
	/**
	 * Fetched from the pool manager under the name PRIMARY on the first getConnection call, then
	 * reused.
	 */
	private static ConnectionPool connectionPool;

	/**
	 * Method for fetching a license from the database.
	 * @param tenantGroupId is the tenant group Id for which the license is to be fetched.
	 * @return {@link ILicenseWriter} Object if tenant group Id is valid and Active else null.
	 */
	public static ILicenseWriter getLicense(int tenantGroupId) {
		ILicenseWriter IELicense = null;
		Connection connection = null;
		PreparedStatement prepareStatement = null;
		try {
			connection = getConnection();
			if (connection != null) {
				prepareStatement = connection.prepareStatement(GETLICENSE);
				prepareStatement.setInt(1, tenantGroupId);
				ResultSet executeQuery = prepareStatement.executeQuery();
				// Only the first active row is used; with none, null is returned and LicenseStore
				// caches nothing.
				if (executeQuery.next()) {
					System.out.println("id-"+executeQuery.getInt("ML_ID"));
					String licenseText = executeQuery
							.getString("ML_LICENSE_TEXT");
					String licenseSignature = executeQuery
							.getString("ML_LICENSE_SIGNATURE");
					
					// Runs while this method still holds its own connection, so one lookup uses
					// two pooled connections at once.
					boolean isDuplicateLicense =isDuplicateLicense(licenseText,licenseSignature);
					ILicenseWriter licenseWriter = LicenseWriterFactory.getLicenseWriter(tenantGroupId);
					licenseWriter.setLicenseText(licenseText);
					licenseWriter.setLicenseSignature(licenseSignature);
					if(isDuplicateLicense){
						licenseWriter.setLicenseStatus(LICENSE_STATUS.INVALID);
						licenseWriter.setInvalidLicenseReason(INVALID_LICENSE_REASON.DUPLICATE_LICENSE);
					}
					Blob licenseBlob = executeQuery.getBlob("ml_public_key");
					licenseWriter.setPublicKey(licenseBlob);
					IELicense = licenseWriter;
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {

			if (prepareStatement != null) {

				try {

					prepareStatement.close();

				} catch (Exception e) {}

			}
			// Runs on every path, including after an exception, so the pool gets back whatever
			// getConnection returned.
			freeConnection(connection);
		}
		return IELicense;
	}
	
	/**
	 * Method to check whether the fetched License is a duplicate or not.
	 * @param licenseText is the text of the {@link ILicenseReader}.
	 * @param licenseSignature is the signature corresponding to the the {@link ILicenseReader}
	 * @return true if the there are more than one License with given Text and Signature else false.
	 */
	private static boolean isDuplicateLicense(String licenseText,String licenseSignature){
		boolean state=false;
		Connection connection = null;
		PreparedStatement prepareStatement = null;
		try {
			connection = LicenseDao.getConnection();
			prepareStatement = connection.prepareStatement(DUPLICATELICENSECHECK);
			prepareStatement.setString(1, licenseText);
			prepareStatement.setString(2, licenseSignature);
			ResultSet executeQuery = prepareStatement.executeQuery();
			if(executeQuery.next()){
				int noOfLicense = executeQuery.getInt("noOfLicense");
				// For example, a count of 1 is the row itself and gives false, while a count of 2
				// gives true.
				if(noOfLicense>1)
					state=true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (prepareStatement != null) {
				try {
					prepareStatement.close();
				} catch (Exception e) {}
			}
			freeConnection(connection);
		}
		return state;
	}

	/**
	 * Method for getting a database connection from the connection pool.
	 * @return database connection.
	 * @throws SQLException
	 */
	private static Connection getConnection() throws SQLException {
		// The pool lookup repeats on each call until it succeeds once.
		if (connectionPool == null) {
			try {
				connectionPool = ConnectionPoolManager.getInstance()
						.getConnectionPool("PRIMARY");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return connectionPool.getConnection();
	}

	/**
	 * Method for freeing the connection after the function is executed.
	 * @param connection is the database connection to be freed.
	 */
	private static void freeConnection(Connection connection) {
		connectionPool.freeConnection(connection);
	}
}
