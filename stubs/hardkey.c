/* Stand-in for the dongle's driver library (JNI): no dongle is plugged in, */
/* except the one that a test's own call to ADongleTest.plugIn plugs in. */
#include <jni.h>
#include <string.h>

// Speicher des eingesteckten Dongles
static jbyte bMemory[128];
static int bPluggedIn, bLoggedIn;

// Steckt einen Dongle mit diesem Speicher ein, null zieht ihn ab
JNIEXPORT void JNICALL Java_com_quadetro_lipo_hkprot_ADongleTest_plugIn(JNIEnv *env, jclass cls, jbyteArray bData)
{
	jsize nLength;

	memset(bMemory, 0, sizeof bMemory);
	bPluggedIn = bData != NULL;
	bLoggedIn = 0;
	if (bPluggedIn)
	{
		nLength = (*env)->GetArrayLength(env, bData);
		(*env)->GetByteArrayRegion(env, bData, 0, nLength < 128 ? nLength : 128, bMemory);
	}
}

JNIEXPORT jint JNICALL Java_com_quadetro_lipo_hkprot_AHardKey_Login(JNIEnv *env, jclass cls)
{
	// Ohne Dongle: Status 1
	bLoggedIn = bPluggedIn;
	return bLoggedIn ? 0 : 1;
}

JNIEXPORT jint JNICALL Java_com_quadetro_lipo_hkprot_AHardKey_ReadBl(JNIEnv *env, jclass cls, jbyteArray bBuffer)
{
	if (!bLoggedIn)
		return 1;
	(*env)->SetByteArrayRegion(env, bBuffer, 0, 128, bMemory);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_quadetro_lipo_hkprot_AHardKey_Logout(JNIEnv *env, jclass cls)
{
	bLoggedIn = 0;
	return 0;
}
