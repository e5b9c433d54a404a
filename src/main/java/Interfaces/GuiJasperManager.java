package Interfaces;

import Comunicaciones.ComConexion;

import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/** Objetivo:   Llenar un reporte compilado (.jasper) y mostrarlo en el visor de JasperReports
*/
public class GuiJasperManager {
  /**
   * Fills the report at pathJasper and shows it. Each row of parametros is {name, es, en, pt}: the
   * report parameter "name" gets the text of column idioma+1. Any failure is thrown to the caller,
   * which decides what to show. No caller checks for rows first: for a report that comes out
   * without pages, the viewer itself tells the user the document has no pages.
   */

  // indice: the language for the other callers, the number of keys read for TeclasDirectas;
  // the parameters are always taken in the language idioma.
  public GuiJasperManager(JFrame frame,ComConexion cx,String titulo,int idioma,String pathJasper,Object[][] parametros,int indice,String sqlQuery) throws Exception {
    // El fuente .jrxml de al lado se compila en el primer uso y cada vez que es mas nuevo que el .jasper
    File fuente=new File(pathJasper.replaceAll("\\.jasper$",".jrxml"));
    // lastModified() is 0 for a missing file, so without a .jrxml the existing .jasper is used as
    // is, and a missing .jasper is always compiled.
    if (fuente.lastModified()>new File(pathJasper).lastModified())
      JasperCompileManager.compileReportToFile(fuente.getPath(),pathJasper);
    JasperReport reporte=(JasperReport)JRLoader.loadObject(new File(pathJasper));

    // Parametros del reporte; las filas sin nombre se saltean
    Map<String,Object> valores=new HashMap<String,Object>();
    for (int i=0;i<parametros.length;i++) {
      // Null rows and rows without a name are skipped; every named row needs a column idioma+1.
      if (parametros[i]!=null && parametros[i][0]!=null)
        valores.put(parametros[i][0].toString(),parametros[i][idioma+1]);
    }

    // Sin consulta el reporte usa la conexion (y su propia consulta, si la tiene)
    JasperPrint impresion;
    // Both null and "" mean no query.
    if (sqlQuery==null || sqlQuery.length()==0) {
      impresion=JasperFillManager.fillReport(reporte,valores,cx.cn);
    }
    else {
      Statement st=cx.cn.createStatement();
      try {
        ResultSet rs=st.executeQuery(sqlQuery);
        // Las fechas se leen en la zona horaria del programa (Fechas.setTimeZone), que puede no ser la de la conexion
        JRResultSetDataSource datos=new JRResultSetDataSource(rs);
        // The true makes this time zone take precedence over one set in the report.
        datos.setTimeZone(TimeZone.getDefault(),true);
        impresion=JasperFillManager.fillReport(reporte,valores,datos);
      }
      finally {
        // Closing the statement also closes rs, so the fill must be complete before this point.
        st.close();
      }
    }

    // false: closing the viewer closes only its window, not the application.
    JasperViewer visor=new JasperViewer(impresion,false);
    visor.setTitle(titulo);
    visor.setLocationRelativeTo(frame);
    visor.setVisible(true);
  }
}
