/*
 * Runs the license lookup, the writer and the console programs end to end against a table made by
 * the class setup, then checks what each returns or prints. Each test first stores ML_LICENSE rows
 * through store, which saves the shared license text, a per-tenant signature that fails
 * verification and a serialized RSA public key. It then reads the rows back through the factory,
 * while output captures System.out around a program's main.
 */
package com.welnobex.lmverifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elrarel.icx.license_Verifier.JsonTest;
import com.interactcrm.dbcp.ConnectionPoolManager;
import com.welnobex.lmverifier.license.INVALID_LICENSE_REASON;
import com.welnobex.lmverifier.license.LICENSE_STATUS;
import com.welnobex.lmverifier.store.ILicenseReader;
import com.welnobex.lmverifier.store.ILicenseWriter;
import com.welnobex.lmverifier.store.LicenseStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs as their callers run them, against the tests' own database (src/test/resources). Each
 * test has its own tenant group, as LicenseStore's cache is static. Stored signatures do not verify:
 * the tests assert what shows behind the check.
 */
public class LicenseJobsTest {

	/**
	 * Shared text for every stored row: two MAC ids, agent counts 10 and 4 on channels 1 and 2,
	 * one feature enabled and one disabled as text, and 30 ports for app 1; the lookup test
	 * compares the reader's values against these.
	 */
	static final String LICENSE = "{\"root\": {\"Create Time\": 1765000000000, \"Valid Until\": 4102444800000,"
			+ " \"Mac-ID\": [\"00:11:22:33:44:55\", \"66:77:88:99:aa:bb\"], \"Licenses\": {"
			+ " \"User-Licenses\": {\"Agent-Licenses\": [{\"Channel\": 1, \"Count\": 10}, {\"Channel\": 2, \"Count\": 4}],"
			+ " \"Supervisor-License\": [{\"Channel\": 1, \"Count\": 2}]},"
			+ " \"Feature-Licenses\": [{\"Label\": \"Avaya CB Dashboard\", \"Enabled\": \"true\"},"
			+ " {\"Label\": \"Reports\", \"Enabled\": \"false\"}], \"Port-Licenses\": [{\"App\": 1, \"Count\": 30}]}}}";

	/** A signature of the right length that does not verify; rows of other tenant groups must not share it. */
	static String signature(int tgId) {
		// Takes the tenant id's digits and pads them with zero bytes to 256, the byte length of a
		// signature for a 2048-bit RSA key; for 1001 that is the four bytes of "1001" and then 252
		// zeros, so only rows of the same tenant carry equal signatures.
		return Base64.getEncoder().encodeToString(Arrays.copyOf(String.valueOf(tgId).getBytes(), 256));
	}

	@BeforeClass
	public static void makeTable() throws Exception {
		try (Connection connection = ConnectionPoolManager.getInstance().getConnectionPool("PRIMARY").getConnection();
				InputStream schema = LicenseJobsTest.class.getResourceAsStream("/ml_license.sql")) {
			connection.createStatement().execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
			// Clears rows left by earlier runs, since the tenant ids are fixed and a leftover row
			// plus a new one for the same id would read as a duplicate.
			connection.createStatement().execute("DELETE FROM ML_LICENSE");
		}
	}

	static void store(int tgId) throws Exception {
		// The fixed seed 7 gives the same modulus on each call; setting bit 2047 keeps it exactly
		// 2048 bits long and bit 0 makes it odd, with exponent 65537.
		RSAPublicKeySpec keySpec = new RSAPublicKeySpec(new BigInteger(2048, new Random(7)).setBit(2047).setBit(0),
				BigInteger.valueOf(65537));
		ByteArrayOutputStream publicKey = new ByteArrayOutputStream();
		// The key goes into ML_PUBLIC_KEY as a Java-serialized object.
		try (ObjectOutputStream out = new ObjectOutputStream(publicKey)) {
			out.writeObject(KeyFactory.getInstance("RSA").generatePublic(keySpec));
		}
		// Each call inserts one active row, so calling twice for one tenant gives two rows with
		// equal text and signature.
		try (Connection connection = ConnectionPoolManager.getInstance().getConnectionPool("PRIMARY").getConnection();
				PreparedStatement insert = connection.prepareStatement("INSERT INTO ML_LICENSE (ML_TG_PKEY,"
						+ " ML_LICENSE_TEXT, ML_LICENSE_SIGNATURE, ML_PUBLIC_KEY, ML_IS_ACTIVE) VALUES (?, ?, ?, ?, 1)")) {
			insert.setInt(1, tgId);
			insert.setString(2, LICENSE);
			insert.setString(3, signature(tgId));
			insert.setBytes(4, publicKey.toByteArray());
			insert.executeUpdate();
		}
	}

	static String output(Runnable program) {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			program.run();
		} finally {
			// Restored in finally so that a program that throws does not leave later tests
			// printing into the buffer.
			System.setOut(console);
		}
		return printed.toString();
	}

	@Test
	public void lookupReadsTheStoredLicenseBehindTheCheck() throws Exception {
		store(1001);
		ILicenseFactory factory = LicenseFactoryProducer.getLicenseFactory();
		ILicenseReader reader = factory.getLicense(1001);

		// The padded signature fails verification, so the status is INVALID with reason
		// INVALID_LICENSE.
		assertEquals(LICENSE_STATUS.INVALID, reader.getLicenseStatus());
		assertEquals(INVALID_LICENSE_REASON.INVALID_LICENSE, reader.getInvalidLicenseReason());
		assertFalse(reader.isFeatureEnabled("Avaya CB Dashboard"));
		// With true the invalid status decides and the answer is false; with false the stored
		// Enabled text is read behind the check: true for the first feature, false for Reports.
		assertFalse(reader.isFeatureEnabled("Avaya CB Dashboard", true));
		assertTrue(reader.isFeatureEnabled("Avaya CB Dashboard", false));
		assertFalse(reader.isFeatureEnabled("Reports", false));
		// Both counts are expected to be 0 for the invalid license, although the text holds 10
		// agents on channel 1 and 30 ports for app 1.
		assertEquals(0, reader.getConcurrentAgentCount(1));
		assertEquals(0, reader.getPortCount(1));
		// MAC ids, both times and the whole text are still read from the stored row.
		assertEquals(Arrays.asList("00:11:22:33:44:55", "66:77:88:99:aa:bb"), reader.getMacids());
		assertEquals(1765000000000L, reader.getCreateTime());
		assertEquals(4102444800000L, reader.getExpirytime());
		assertTrue(reader.getUserLicense().similar(new JSONObject(LICENSE)));
		// A second lookup returns the same reader object, and a tenant with no row gives null.
		assertSame(reader, factory.getLicense(1001));
		assertNull(factory.getLicense(1999));
	}

	@Test
	public void twoActiveRowsWithTheSameTextAndSignatureReadAsDuplicate() throws Exception {
		store(1003);
		// The second identical active row makes the reason DUPLICATE_LICENSE rather than
		// INVALID_LICENSE.
		store(1003);
		ILicenseReader reader = LicenseFactoryProducer.getLicenseFactory().getLicense(1003);

		assertEquals(LICENSE_STATUS.INVALID, reader.getLicenseStatus());
		assertEquals(INVALID_LICENSE_REASON.DUPLICATE_LICENSE, reader.getInvalidLicenseReason());
	}

	@Test
	public void licenseFromTheCallersDataIsFoundWithoutTheDatabase() {
		ILicenseWriter writer = LicenseWriterFactory.getLicenseWriter(1002);
		writer.setLicenseText(LICENSE);
		writer.setLicenseSignature(signature(1002));
		writer.init();
		// The writer object also serves as the reader; adding it to the store lets the lookup find
		// tenant 1002, which has no database row.
		LicenseStore.getInstance().addLicense(1002, (ILicenseReader) writer);

		ILicenseReader reader = LicenseFactoryProducer.getLicenseFactory().getLicense(1002);
		// assertSame shows that the factory answered with the stored object itself.
		assertSame(writer, reader);
		assertEquals(LICENSE_STATUS.INVALID, reader.getLicenseStatus());
	}

	@Test
	public void programsPrintTheirResults() throws Exception {
		// Gives the program a row for tenant group 74 to read; its feature line is expected to
		// print false, as the signature fails.
		store(74);
		String[] noArgs = {};
		assertTrue(output(() -> com.elrarel.icx.license_Verifier.Test.main(noArgs))
				.contains("Avaya CB Dashboard-false\n"));
		// A logging failure (the app home is a file) is printed, and the lookup still runs.
		System.setProperty("app.home", "pom.xml");
		try {
			assertTrue(output(() -> com.elrarel.icx.license_Verifier.Test.main(noArgs))
					.contains("Avaya CB Dashboard-false\n"));
		} finally {
			// Clearing the property brings back the working-folder default for the calls that
			// follow.
			System.clearProperty("app.home");
		}
		assertEquals("Curriculum [courseID=0, codePI=PO-BSINSYS-02.01, curriculumID=3]\n"
				+ "Curriculum [courseID=1, codePI=PO-BSINSYS-02.01, curriculumID=3]\n"
				+ "Curriculum [courseID=2, codePI=PO-BSINSYS-02.01, curriculumID=3]\n", output(() -> JsonTest.main(noArgs)));
		assertEquals("Hello World!\n", output(() -> App.main(noArgs)));
	}
}
