package Utilidades;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** Objetivo:   Descifrado DES (ECB, relleno PKCS5) de un texto en Base64, con la clave dada
*               (se usan sus primeros 8 bytes). Lo usa el registro del sistema.
*/
public class DES
{
	private Cipher descifrador;

	public DES(String clave)
	{
		try
		{
			descifrador = Cipher.getInstance("DES/ECB/PKCS5Padding");
			// DESKeySpec takes the first 8 bytes of the key; a key shorter than 8 bytes throws,
			// which leaves descifrador null.
			descifrador.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(clave.getBytes(StandardCharsets.UTF_8))));
		}
		catch (Exception e)
		{
			// With a null cipher every decrypt call fails and returns null.
			descifrador = null;
		}
	}

	/** El texto descifrado, o null si la clave o el texto no son validos. */
	public String decrypt(String texto)
	{
		try
		{
			// Invalid Base64, bad padding or a wrong key all return null.
			return new String(descifrador.doFinal(Base64.getDecoder().decode(texto)), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
