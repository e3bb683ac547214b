/*
 * Stand-in for the B4A runtime's StringUtils (outside code): CSV files, read and written by
 * Apache Commons CSV.
 */
package anywheresoftware.b4a.objects;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;

import anywheresoftware.b4a.objects.collections.List;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StringUtils {
	/** Writes the headers (when given) and then each row (a String[]) of the table. */
	public void SaveCSV2(String dir, String fileName, char separator, List table, List headers) throws IOException {
		try (Writer out = Files.newBufferedWriter(Paths.get(dir, fileName), StandardCharsets.UTF_8);
				CSVPrinter csv = new CSVPrinter(out, format(separator))) {
			if (headers != null)
				csv.printRecord(headers.getObject());
			for (int i = 0; i < table.getSize(); i++)
				csv.printRecord((Object[]) table.Get(i));
		}
	}

	/** The rows as String[]; the first line goes to headers (when given) instead. */
	public List LoadCSV2(String dir, String fileName, char separator, List headers) throws IOException {
		List table = new List();
		table.Initialize();
		try (Reader in = Files.newBufferedReader(Paths.get(dir, fileName), StandardCharsets.UTF_8);
				CSVParser csv = CSVParser.parse(in, format(separator))) {
			for (CSVRecord record : csv) {
				if (headers != null && record.getRecordNumber() == 1)
					headers.getObject().addAll(record.toList());
				else
					table.Add(record.values());
			}
		}
		return table;
	}

	private static CSVFormat format(char separator) {
		return CSVFormat.DEFAULT.builder().setDelimiter(separator).get();
	}
}
