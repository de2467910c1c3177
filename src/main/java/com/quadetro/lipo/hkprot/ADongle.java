/*
 * Reads the dongle's boot-logo data once, at construction, and splits it into a serial number, a
 * three-character identifier and content. Content is returned only while the login error code is
 * acceptable and the identifier matches; one lazily created login object serves every call.
 */
package com.quadetro.lipo.hkprot;

import java.io.Serializable;

public class ADongle implements Serializable
{
	private ADongleLogin m_DongleLogin = null;
	private String m_sContent;
	private String m_sIdentifier;
	private String m_sSerialNumber;

    private static final String IDS_IDENTIFICATION = "IDS";

    private static boolean m_bNativeLibLoaded = false;

    // Procedure	: loadNativeLib
    // Parameter	: Pfad der Bibliothek
    // Return		: -
    // Aufgabe		: Lädt die DLL
    public static void loadNativeLib(String si_sLibPath)
    {
        // The static flag makes repeat calls return without loading the library again.
        if (m_bNativeLibLoaded)
            return;

        System.load(si_sLibPath);

        m_bNativeLibLoaded = true;
    }

	public ADongle()
	{
		// Daten vom Dongle lesen
		if (refreshDongle() != 0)
		{
			// A nonzero status leaves all three fields empty, so the later identifier check fails
			// instead of meeting null.
			m_sContent = "";
			m_sIdentifier = "";
			m_sSerialNumber = "";
		}
	}

    private int refreshDongle()
	{
		int nStatus;

		// Login in den Dongle überprüfen
		if (getDongleLogin().getErrorCode() != 0)
		{
			nStatus = getDongleLogin().getErrorCode();
			return nStatus;
		}

		// Bootlogo lesen
		byte[] bBootlogo;
		bBootlogo = new byte[129];
		nStatus = AHardKey.ReadBl(bBootlogo);
		if(nStatus != 0)
			return nStatus;

		// Null-Byte ermitteln
		int nNullByteIndex;
		// If no zero byte is found, the index stays 0 and the resulting string is empty.
		nNullByteIndex = 0;
		for(int i=0; i < bBootlogo.length; i++)
		{
			if(bBootlogo[i] == 0)
			{
				nNullByteIndex = i;
				break;
			}
		}

		// Byte-Array in String umwandeln
		String sBootlogo;
		sBootlogo = new String(bBootlogo, 0, nNullByteIndex);

		// Identifikation parsen
        char sIDS[] = new char[3];
		// Characters 0-3 hold the serial, 4-6 the identifier, and 7 to the end the content.
		sBootlogo.getChars(4, 7, sIDS, 0);
        m_sIdentifier = new String(sIDS);

		// Inhalt parsen
		char sContent[] = new char[sBootlogo.length() - sIDS.length - 4];
		sBootlogo.getChars(7, sBootlogo.length(), sContent, 0);
        m_sContent = new String(sContent);

		// Seriennummer parsen
		char sSerial[] = new char[4];
		sBootlogo.getChars(0, 4, sSerial, 0);
		StringBuffer sSerialByte;
		sSerialByte = new StringBuffer();
		for(char cValue : sSerial)
		{
			// Each char's hex digits are reread as decimal and appended back, so chars 0x12, 0x34,
			// 0x56, 0x78 give "12345678", which is then parsed as hex to 305419896.
			Integer i = Integer.parseInt(Integer.toHexString(cValue));
			sSerialByte.append(i.byteValue());
		}
		m_sSerialNumber = Integer.toString(Integer.parseInt(sSerialByte.toString(), 16));

        return 0;
    }

    public boolean isDongleAvailable()
    {
        // Ist der Dongle verfügbar?
		int nStatus = getDongleLogin().getErrorCode();
        // Error code 2 is accepted along with 0; either way the identifier must equal IDS.
        if (nStatus != 0 && nStatus != 2)
            return false;

        return (m_sIdentifier.compareTo(IDS_IDENTIFICATION) == 0);
    }

	public String getContent()
	{
		if (isDongleAvailable())
			return m_sContent;
		return "";
	}

	public void Logout()
	{
		getDongleLogin().Logout();
	}

	private ADongleLogin getDongleLogin()
	{
		if (m_DongleLogin == null)
			m_DongleLogin = new ADongleLogin();

		return m_DongleLogin;
	}
}
