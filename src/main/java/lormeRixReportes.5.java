import EvleLio.JEvleLio;

import Interfaces.GuiGenerica;
import Interfaces.GuiMensajes;
import Utilidades.UtlGeneral;

import lormeRix.Equipos;
import lormeRix.Idiomas;
import lormeRix.JListenerGrafico;
import lormeRix.ModeloDeDatos;
import lormeRix.Ventana;

public class lormeRixReportes extends lormeRix_2 {
	static int id = Idiomas.IDIOMA;

	public static void leerEstado(GuiGenerica gui, int indiceBoton, String nroEquipo) {
		try {
			// Conecto al equipo
			String[][] equipo = new String[1][9];
			// Ten command slots; the "G" branch fills all ten, so adding a command there needs a
			// larger array or it throws ArrayIndexOutOfBoundsException.
			String[][] comandos = new String[10][1];
			int idxEquipo = 0;

			// Obtengo el indice del equipo actual
			for (int i = 0; i < Equipos.cantEquipos; i++) {
				// The number is padded to two digits before comparing, so "5" and "05" match; if
				// no row matches, idxEquipo stays 0 and the first device's row is used silently.
				if (UtlGeneral.adaptarCantidadCaracteres(Equipos.equiposPorNro[i][0], 2, "INT")
						.equalsIgnoreCase(nroEquipo))
					idxEquipo = i;
			}

			// Se verifica si el equipo tiene la gestión habilitada para comunicar
			if (Equipos.equiposPorNro[idxEquipo][10].equals("1")) {
				/* Se arman los parámetros para la ventana de datos */
				equipo[0][0] = nroEquipo;
				// The code letter chosen here picks the command set below; a letter other than C,
				// A, B, G or H sends nothing and shows no message.
				equipo[0][1] = Equipos.obtenerCodEquipo(Equipos.equiposPorNro[idxEquipo][2]);
				equipo[0][2] = "3"; // Cantidad de reintentos al pedir información
				// Only a 4000LCD on "VCOM" keeps the full value; any other value is cut to its
				// first three characters and must be at least three long.
				equipo[0][3] = Equipos.equiposPorNro[idxEquipo][2].equalsIgnoreCase("4000LCD")
						&& Equipos.equiposPorNro[idxEquipo][4].equalsIgnoreCase("VCOM")
								? Equipos.equiposPorNro[idxEquipo][4]
								: Equipos.equiposPorNro[idxEquipo][4].substring(0, 3); // Modelo
				equipo[0][4] = Equipos.equiposPorNro[idxEquipo][5]; // Puerto de Conexión
				equipo[0][5] = Equipos.equiposPorNro[idxEquipo][6]; // Baud Rate
				equipo[0][6] = Equipos.equiposPorNro[idxEquipo][7]; // Data Bits
				equipo[0][7] = Equipos.equiposPorNro[idxEquipo][8]; // Flow Control
				equipo[0][8] = Equipos.equiposPorNro[idxEquipo][9]; // Tipo envío comandos

				// Ajusto el número de equipo
				if (nroEquipo.length() == 1)
					nroEquipo = "0" + nroEquipo;

				// Definición de los comandos del equipo
				if (equipo[0][1].equals("C")) {
					/* Lista de comandos a enviar */
					// Se envía el comando para solicitar el estado del equipo
					comandos[0][0] = equipo[0][1] + nroEquipo + "1524";

					// Luego se solicita el estado de las luces
					comandos[1][0] = equipo[0][1] + nroEquipo + "1550";

					// Se solicita los movimientos de la barra de luces
					comandos[2][0] = equipo[0][1] + nroEquipo + "1500";

					// Por último solicitar el estado de la fotocelda
					comandos[3][0] = equipo[0][1] + nroEquipo + "1503";

					// The window receives the class and method names as text, so renaming
					// mostrarEstado in lormeRixReportes breaks the reply handling without a compile
					// error.
					new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, true, "lormeRixReportes",
							"mostrarEstado", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
				} else if (equipo[0][1].equals("A")) {
					comandos[0][0] = equipo[0][1] + nroEquipo + "1500";
					comandos[1][0] = equipo[0][1] + nroEquipo + "1610";
					comandos[2][0] = equipo[0][1] + nroEquipo + "1600";
					comandos[3][0] = equipo[0][1] + nroEquipo + "1601";

					new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, true, "lormeRixReportes",
							"mostrarEstado", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
				} else if (equipo[0][1].equals("B")) {

					comandos[0][0] = equipo[0][1] + nroEquipo + "1500";

					new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, true, "lormeRixReportes",
							"mostrarEstado", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
				} else if (equipo[0][1].equals("G")) {
					int idx = 0;

					// Se pide el modo de funcionamiento del equipo
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1500";

					// Se pide la información de los vacios doble
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1503";

					// Se pide la información de la fotocelda
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1504";

					// Luego solicitar las paginas seleccionadas
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1526";

					// Pido las cuatro posiciones de calibración
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1528" + "01";
					// Positions 01 to 04 go out as separate commands, each with the two-digit
					// position appended after 1528.
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1528" + "02";
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1528" + "03";
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1528" + "04";

					// Se pide el nro de corridas de la central
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "1540";

					// Se solicita la información del calibrador de doble vacio
					comandos[idx++][0] = equipo[0][1] + nroEquipo + "5053" + "200";

					new JEvleLio(Ventana.frame, id, true, equipo, null, comandos, true, "lormeRixReportes",
							"mostrarEstado", ModeloDeDatos.transmitirNroEquipo, ModeloDeDatos.consola);
				} else if (equipo[0][1].equals("H")) {

					// Creo instancia de visualizador de mires por listener
					try {
						// For "H" the port column is read as a number for a listener instead of
						// serial commands; a non-numeric port is only logged.
						new JListenerGrafico(Integer.parseInt(Equipos.equiposPorNro[idxEquipo][5]));
					} catch (Exception e) {
						System.err
								.println("Error al obtener el puerto del equipo: " + Equipos.equiposPorNro[idxEquipo][5]);
					}
				}
			} else {
				// Shown when column 10 of the device row is not "1", meaning remote management is
				// off.
				GuiMensajes.abrirMensajeValidacion(Ventana.frame, Idiomas.IDIOMA,
						Idiomas.VALIDAR[23][Idiomas.IDIOMA], null);
			}
		} catch (Exception e) {
			// Any failure, including short rows or null columns, ends here with only a console
			// trace and no message to the user.
			System.err.println("Error al enviar comandos de gestion remota");
			e.printStackTrace();
		}
	}
}
