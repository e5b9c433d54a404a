/*
 * Exports every PLU returned by PLU_Service.obtenerPLUs into an Excel workbook with one sheet
 * named PLUs. The user picks the target file in a dialog that proposes today's date as the name,
 * and an empty selection writes nothing. Row 0 holds the column titles and each PLU follows on its
 * own row. Any exception, such as a non-numeric value in a numeric column, ends the export with a
 * message on standard error.
 */
package lormeRix;

import Comunicaciones.ComConexion;

import Interfaces.GuiInterfaces;

import Logica.PLU_Service;

import Utilidades.Fechas;

import java.io.FileOutputStream;
import java.util.List;

import javax.swing.JFrame;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExportarPLUs 
{
  public static void exportarPLUsLibano( JFrame f, ComConexion cx, int idxIdioma )
  {
        //Obtener nombre del archivo
        String extensionSugerida = "xls";
        
        if( extensionSugerida.length() > 0 ) 
            extensionSugerida = "."+extensionSugerida;
        
        // The suggested name is the current date in year_month_day form followed by .xls.
        String nombreArchivo = String.valueOf(Fechas.obtenerFecha("yyyy_MM_dd"))+extensionSugerida;
        
        try
        {
            GuiInterfaces selArc = new  GuiInterfaces();
            selArc.seleccionarArchivo(f, idxIdioma, null, nombreArchivo);
            nombreArchivo = selArc.obtenerArchivoSeleccionado();

            if( nombreArchivo.length() > 0 )
            {
                
                // create a new workbook
                HSSFWorkbook wb = new HSSFWorkbook();

                // create a new sheet
                HSSFSheet sheet = wb.createSheet("PLUs");				

                //Create a row and put some cells in it. Rows are 0 based.
                HSSFRow cabecera = sheet.createRow((short)0);

                // Create a cell and put a value in it.
                cabecera.createCell((short)0).setCellValue("PLU#"); 
                
                cabecera.createCell((short)1).setCellValue("Description"); 
                cabecera.createCell((short)2).setCellValue("Name"); 
                cabecera.createCell((short)3).setCellValue("Price"); 
                cabecera.createCell((short)4).setCellValue("Barcode"); 
                cabecera.createCell((short)5).setCellValue("Dept"); 
                cabecera.createCell((short)6).setCellValue("Label"); 
                cabecera.createCell((short)7).setCellValue("Type of PLU"); 
                // Each entry is an array whose used positions hold strings: 0 PLU number, 1
                // department, 3 name, 4 description, 5 barcode, 6 type, 8 price and 15 label.
                List<Object[]> plus = PLU_Service.obtenerPLUs();

                // Data rows start at 1, right below the header row.
                short rowIndex = 1;
                for( Object[] dato : plus )
                {
                    //Create a row and put some cells in it. Rows are 0 based.
                    HSSFRow row = sheet.createRow(rowIndex++);
                    
                    // PLU number, department and label are parsed to integers and price to a
                    // double, so the sheet stores them as numbers. An unparsable value aborts the
                    // whole export.
                    row.createCell((short)0).setCellValue(Integer.parseInt((String)dato[0])); 
                    
                    row.createCell((short)1).setCellValue((String)dato[4]); 
                    row.createCell((short)2).setCellValue((String)dato[3]);
                    row.createCell((short)3).setCellValue(Double.valueOf((String)dato[8]).doubleValue());
                    row.createCell((short)4).setCellValue((String)dato[5]);
                    row.createCell((short)5).setCellValue(Integer.parseInt((String)dato[1]));
                    row.createCell((short)6).setCellValue(Integer.parseInt((String)dato[15]));
                    row.createCell((short)7).setCellValue((String)dato[6]);
                }
                
                // Write the output to a file
                FileOutputStream fileOut = new FileOutputStream(nombreArchivo);
                wb.write(fileOut);
                fileOut.close();
            }
        }
        catch(Exception e)
        {
            System.err.println("Error al generar el archivo: " + e.getMessage());
        }  
  }
}
