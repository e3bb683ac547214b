/*
 * Holds a static two-row table of user-interface strings, with one row per language, and the
 * routine that fills it. _process_globals must run first: it creates the 2 by 80 array and sets
 * every slot to the empty string. _load_text then writes fixed German and English texts at chosen
 * message indexes through the shared instance. Callers read a message as _text[language][index],
 * so the same index gives the same message in either row, and slots the loader never writes (17,
 * 34, 48, 49 and 71 to 79) keep the empty string.
 */
package velnotec.b4a.tc.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class language {
/**
 * Single instance created when the class loads. _load_text reaches the static _text through it, so
 * it writes into the same array that _process_globals assigns.
 */
private static language mostCurrent = new language();
/**
 * Always throws a RuntimeException, so callers must use the static members of this module instead
 * of asking for an object.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 
/**
 * Null until _process_globals runs. Calling _load_text before that fails with a
 * NullPointerException on its first write.
 */
public static String[][] _text = null;
public Common __c = null;
public main _main = null;
public slidingpanels _slidingpanels = null;
public charts _charts = null;
// fills the text table: index 0 = German, index 1 = English
public static String  _load_text(BA ba) throws Exception{
// Each message index is written once per row, German first and then English. The indexes below are
// not in ascending order, so search the whole method before taking a free index; for example, 29
// is set right after 15, and 16 only after 19.
mostCurrent._text[(int) (0)][(int) (0)] = "Verbinde Bluetooth";
mostCurrent._text[(int) (1)][(int) (0)] = "Connect Bluetooth";
mostCurrent._text[(int) (0)][(int) (1)] = "Verbindung erfolgreich !";
mostCurrent._text[(int) (1)][(int) (1)] = "Connection success !";
mostCurrent._text[(int) (0)][(int) (2)] = "Verbindungsfehler !";
mostCurrent._text[(int) (1)][(int) (2)] = "Connection failed !";
 // stats dialog
mostCurrent._text[(int) (0)][(int) (3)] = "Statistik";
mostCurrent._text[(int) (1)][(int) (3)] = "Statistics";
mostCurrent._text[(int) (0)][(int) (4)] = "Anzahl:";
mostCurrent._text[(int) (1)][(int) (4)] = "Count:";
mostCurrent._text[(int) (0)][(int) (5)] = "Löschen";
mostCurrent._text[(int) (1)][(int) (5)] = "Delete";
mostCurrent._text[(int) (0)][(int) (6)] = "Lösche Messwert?";
mostCurrent._text[(int) (1)][(int) (6)] = "Delete Value ?";
mostCurrent._text[(int) (0)][(int) (7)] = "Ja";
mostCurrent._text[(int) (1)][(int) (7)] = "Yes";
mostCurrent._text[(int) (0)][(int) (8)] = "Abbruch";
mostCurrent._text[(int) (1)][(int) (8)] = "Cancel";
mostCurrent._text[(int) (0)][(int) (9)] = "Nein";
mostCurrent._text[(int) (1)][(int) (9)] = "No";
mostCurrent._text[(int) (0)][(int) (10)] = "Bitte Bluetooth verbinden.";
mostCurrent._text[(int) (1)][(int) (10)] = "Please enable Bluetooth.";
mostCurrent._text[(int) (0)][(int) (11)] = "mü";
mostCurrent._text[(int) (1)][(int) (11)] = "micron";
mostCurrent._text[(int) (0)][(int) (12)] = "Komma";
mostCurrent._text[(int) (1)][(int) (12)] = "point";
mostCurrent._text[(int) (0)][(int) (13)] = "millimeter";
mostCurrent._text[(int) (1)][(int) (13)] = "millimeter";
mostCurrent._text[(int) (0)][(int) (14)] = "Gerät auswählen:";
mostCurrent._text[(int) (1)][(int) (14)] = "Select device";
mostCurrent._text[(int) (0)][(int) (15)] = "Datei laden:";
mostCurrent._text[(int) (1)][(int) (15)] = "Select file to load:";
mostCurrent._text[(int) (0)][(int) (29)] = "Keine Datei gespeichert !";
mostCurrent._text[(int) (1)][(int) (29)] = "No files saved !";
mostCurrent._text[(int) (0)][(int) (18)] = "Speichern als";
mostCurrent._text[(int) (1)][(int) (18)] = "Save as";
mostCurrent._text[(int) (0)][(int) (19)] = "Speichern";
mostCurrent._text[(int) (1)][(int) (19)] = "Save";
mostCurrent._text[(int) (0)][(int) (16)] = "Nicht speichern";
mostCurrent._text[(int) (1)][(int) (16)] = "Don't save";
mostCurrent._text[(int) (0)][(int) (30)] = "TOP-CHECK Datentransfer starten !";
mostCurrent._text[(int) (1)][(int) (30)] = "Send data from TOP-CHECK !";
mostCurrent._text[(int) (0)][(int) (31)] = "TOP-CHECK Verbindung getrennt !";
mostCurrent._text[(int) (1)][(int) (31)] = "TOP-CHECK disconnected!";
mostCurrent._text[(int) (0)][(int) (32)] = "Datentransfer beendet !";
mostCurrent._text[(int) (1)][(int) (32)] = "Data Transfer finished !";
mostCurrent._text[(int) (0)][(int) (33)] = "Lösche alle Messwerte?";
mostCurrent._text[(int) (1)][(int) (33)] = "Delete all values?";
// The English entries for 35 and 36 end in a colon and a space while the German ones do not, so
// the two rows differ in punctuation as well as in words.
mostCurrent._text[(int) (0)][(int) (35)] = "Unteres Limit (Min)";
mostCurrent._text[(int) (1)][(int) (35)] = "Minimum Limit: ";
mostCurrent._text[(int) (0)][(int) (36)] = "Oberes Limit (Max)";
mostCurrent._text[(int) (1)][(int) (36)] = "Maximum Limit: ";
mostCurrent._text[(int) (0)][(int) (37)] = "Bitte numerischen Wert eingeben!";
mostCurrent._text[(int) (1)][(int) (37)] = "Please enter numeric value!";
// Common.CRLF puts a line break inside this entry, so it shows as two lines, and the second line
// ends in "Limit " with a trailing space.
mostCurrent._text[(int) (0)][(int) (38)] = "Online Messwert"+anywheresoftware.b4a.keywords.Common.CRLF+"Limit ";
mostCurrent._text[(int) (1)][(int) (38)] = "Online Value"+anywheresoftware.b4a.keywords.Common.CRLF+"Limit ";
 // notification
mostCurrent._text[(int) (0)][(int) (39)] = "Online Messwert";
mostCurrent._text[(int) (1)][(int) (39)] = "Online Value";
mostCurrent._text[(int) (0)][(int) (40)] = "Limit überschritten";
mostCurrent._text[(int) (1)][(int) (40)] = "Limit exceeded";
mostCurrent._text[(int) (0)][(int) (41)] = "Limit unterschritten";
mostCurrent._text[(int) (1)][(int) (41)] = "Limit undercut";
mostCurrent._text[(int) (0)][(int) (42)] = "Nummer";
mostCurrent._text[(int) (1)][(int) (42)] = "Number";
mostCurrent._text[(int) (0)][(int) (43)] = "Schicht";
mostCurrent._text[(int) (1)][(int) (43)] = "Value";
mostCurrent._text[(int) (0)][(int) (44)] = "Metall";
mostCurrent._text[(int) (1)][(int) (44)] = "Base";
mostCurrent._text[(int) (0)][(int) (45)] = "Limit < >";
mostCurrent._text[(int) (1)][(int) (45)] = "Limit < >";
mostCurrent._text[(int) (0)][(int) (46)] = "Einheit";
mostCurrent._text[(int) (1)][(int) (46)] = "Unit";
mostCurrent._text[(int) (0)][(int) (47)] = "Feldstärke";
mostCurrent._text[(int) (1)][(int) (47)] = "Field";
 // menu labels
mostCurrent._text[(int) (0)][(int) (20)] = "Aktiviere Sprache";
mostCurrent._text[(int) (1)][(int) (20)] = "Activate Speech";
mostCurrent._text[(int) (0)][(int) (21)] = "Deaktiviere Sprache";
mostCurrent._text[(int) (1)][(int) (21)] = "Deactivate Speech";
// Index 22 has the same English text as index 0 but different German text, so the two slots cannot
// be merged without changing what German users see.
mostCurrent._text[(int) (0)][(int) (22)] = "Bluetooth verbinden";
mostCurrent._text[(int) (1)][(int) (22)] = "Connect Bluetooth";
mostCurrent._text[(int) (0)][(int) (23)] = "Datei öffnen";
mostCurrent._text[(int) (1)][(int) (23)] = "Open File";
mostCurrent._text[(int) (0)][(int) (24)] = "Datei speichern";
mostCurrent._text[(int) (1)][(int) (24)] = "Save File";
mostCurrent._text[(int) (0)][(int) (25)] = "Limits eingeben";
mostCurrent._text[(int) (1)][(int) (25)] = "Input Limits";
mostCurrent._text[(int) (0)][(int) (26)] = "Online Messwert:";
mostCurrent._text[(int) (1)][(int) (26)] = "Online Value:";
mostCurrent._text[(int) (0)][(int) (27)] = "Gerätespeicher einlesen";
mostCurrent._text[(int) (1)][(int) (27)] = "Read Device Memory";
mostCurrent._text[(int) (0)][(int) (28)] = "Bluetooth trennen";
mostCurrent._text[(int) (1)][(int) (28)] = "Disconnect Bluetooth";
 // chart labels
mostCurrent._text[(int) (0)][(int) (50)] = "Schichtdicke";
mostCurrent._text[(int) (1)][(int) (50)] = "Coating";
mostCurrent._text[(int) (0)][(int) (51)] = "Anzahl";
mostCurrent._text[(int) (1)][(int) (51)] = "Numbers";
mostCurrent._text[(int) (0)][(int) (52)] = "Balken Diagramm";
mostCurrent._text[(int) (1)][(int) (52)] = "Bar Chart";
mostCurrent._text[(int) (0)][(int) (53)] = "Linien Diagramm";
mostCurrent._text[(int) (1)][(int) (53)] = "Line Chart";
 // MP800
mostCurrent._text[(int) (0)][(int) (54)] = "Bitte warten !";
mostCurrent._text[(int) (1)][(int) (54)] = "Please Wait !";
mostCurrent._text[(int) (0)][(int) (55)] = "FE- oder NFE Speicher einlesen?";
mostCurrent._text[(int) (1)][(int) (55)] = "Transfer FE- or NFE Memory?";
mostCurrent._text[(int) (0)][(int) (56)] = "FE-Speicher einlesen >";
mostCurrent._text[(int) (1)][(int) (56)] = "Transfer FE-Memory >";
// Index 57 holds the same words as index 8 in both languages, but they are separate slots, so
// editing one leaves the other unchanged.
mostCurrent._text[(int) (0)][(int) (57)] = "Abbruch";
mostCurrent._text[(int) (1)][(int) (57)] = "Cancel";
mostCurrent._text[(int) (0)][(int) (58)] = "NFE-Speicher einlesen >";
mostCurrent._text[(int) (1)][(int) (58)] = "Transfer NFE-Memory >";
mostCurrent._text[(int) (0)][(int) (59)] = "MP-800 Datentransfer starten !";
mostCurrent._text[(int) (1)][(int) (59)] = "Send data from MP-800 !";
mostCurrent._text[(int) (0)][(int) (60)] = "MP-800 Verbindung getrennt !";
mostCurrent._text[(int) (1)][(int) (60)] = "MP-800 disconnected!";
mostCurrent._text[(int) (0)][(int) (61)] = "Minimum größer Maximum, beide auf 0 gesetzt!";
mostCurrent._text[(int) (1)][(int) (61)] = "MinValue higher than MaxValue, set to 0!";
mostCurrent._text[(int) (0)][(int) (62)] = "Erlaubnis zum Lesen/Schreiben wurde nicht erteilt";
mostCurrent._text[(int) (1)][(int) (62)] = "Permission for Read/Write was denied";
mostCurrent._text[(int) (0)][(int) (63)] = "Keine Werte zum Speichern vorhanden!";
mostCurrent._text[(int) (1)][(int) (63)] = "No data to save!";
mostCurrent._text[(int) (0)][(int) (64)] = "Speicher1 oder Speicher2 einlesen?";
mostCurrent._text[(int) (1)][(int) (64)] = "Transfer Memory1 or Memory2?";
mostCurrent._text[(int) (0)][(int) (65)] = "Speicher1 einlesen >";
mostCurrent._text[(int) (1)][(int) (65)] = "Transfer Memory1 >";
mostCurrent._text[(int) (0)][(int) (66)] = "Speicher2 einlesen >";
mostCurrent._text[(int) (1)][(int) (66)] = "Transfer Memory2 >";
// Entries 67 to 70 keep their leading and trailing spaces as written, so any text built by joining
// them takes its spacing from these strings. The padding is not the same in both rows; for
// example, index 69 ends in a space in German but not in English.
mostCurrent._text[(int) (0)][(int) (67)] = " Achtung!";
mostCurrent._text[(int) (1)][(int) (67)] = " Warning!";
mostCurrent._text[(int) (0)][(int) (68)] = " verschied.";
mostCurrent._text[(int) (1)][(int) (68)] = " different";
mostCurrent._text[(int) (0)][(int) (69)] = " Einheiten ";
mostCurrent._text[(int) (1)][(int) (69)] = " units";
mostCurrent._text[(int) (0)][(int) (70)] = " Fehlerhafter Dateiname ! ";
mostCurrent._text[(int) (1)][(int) (70)] = " incorrect filename ! ";
// Always returns the empty string, so the result carries no status.
return "";
}
public static String  _process_globals() throws Exception{
 // text table: [language][message index], all entries start empty
_text = new String[(int) (2)][];
{
// Each of the two rows gets its own 80-slot array, so valid message indexes run from 0 to 79. The
// highest index the loader writes is 70, and an index of 80 or more throws
// ArrayIndexOutOfBoundsException.
int d0 = _text.length;
for (int i0 = 0;i0 < d0;i0++) {
_text[i0] = new String[(int) (80)];
// Because of this fill, a slot the loader skips reads as "" rather than null, so a lookup of index
// 17 returns empty text instead of failing on a null string.
java.util.Arrays.fill(_text[i0],"");
}
}
;
// Calling this again replaces _text with a fresh all-empty table, so _load_text must be run again
// afterwards to restore the texts.
return "";
}
}
