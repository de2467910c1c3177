package com.quadetro.lipo.hkprot;

import java.io.Serializable;

class ADongleLogin implements Serializable
{
	// Status nach dem Logout: weder 0 noch 2, der Dongle gilt dann als nicht verfügbar
	private static final int STATUS_LOGGED_OUT = -1;

	private int m_nErrorCode;

	public ADongleLogin()
	{
		// Login in den Dongle
		m_nErrorCode = AHardKey.Login();
	}

	public int getErrorCode()
	{
		return m_nErrorCode;
	}

	public void Logout()
	{
		// Logout aus dem Dongle
		AHardKey.Logout();
		m_nErrorCode = STATUS_LOGGED_OUT;
	}
}
