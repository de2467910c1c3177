import java.io.File;

import com.quadetro.lipo.hkprot.ADongle;

// Beispiel: liest den Dongle über die Treiberbibliothek im ersten Argument
public class ReadDongle
{
	public static void main(String[] args)
	{
		ADongle.loadNativeLib(new File(args[0]).getAbsolutePath());

		ADongle dongle = new ADongle();
		System.out.println("Dongle available: " + dongle.isDongleAvailable());
		System.out.println("Content: " + dongle.getContent());
		dongle.Logout();
	}
}
